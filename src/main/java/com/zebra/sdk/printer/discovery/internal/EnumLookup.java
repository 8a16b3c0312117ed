/*
 * Linear scans over an enum's constants in declaration order, with each enum supplying a function
 * that yields a constant's int value.
 */
package com.zebra.sdk.printer.discovery.internal;

import java.util.EnumSet;
import java.util.Set;
import java.util.function.ToIntFunction;

// The lookups shared by the discovery enums, each of which holds an int value per constant
final class EnumLookup {
  private EnumLookup() {
  }

  /**
   * The constant whose value is aValue, else aUnknown.
   */
  static <E extends Enum<E>> E intToEnum(Class<E> aType, ToIntFunction<E> aValueOf, int aValue, E aUnknown) {
    for (E tempConstant : aType.getEnumConstants()) {
      // The first match wins, so an earlier constant shadows a later one that has the same value.
      if (aValueOf.applyAsInt(tempConstant) == aValue) {
        return tempConstant;
      }
    }
    return aUnknown;
  }

  /**
   * A new mutable set of the constants whose value has a bit set in aMask.
   */
  static <E extends Enum<E>> Set<E> getEnumSetFromBitmask(Class<E> aType, ToIntFunction<E> aValueOf, int aMask) {
    Set<E> tempSet = EnumSet.noneOf(aType);
    for (E tempConstant : aType.getEnumConstants()) {
      // A constant whose value is 0 is never added, and the EnumSet iterates in declaration order
      // whatever the bit order.
      if ((aValueOf.applyAsInt(tempConstant) & aMask) != 0) {
        tempSet.add(tempConstant);
      }
    }
    return tempSet;
  }
}
