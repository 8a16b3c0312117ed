/*
 * Decodes the print method code by exact match through EnumLookup: 0 and 1 map to their constants,
 * and any other code, -1 included, maps to UNKNOWN.
 */
package com.zebra.sdk.printer.discovery.internal;

// How a printer marks the media, as coded in the discovery packet
public enum PrintMethod {
  DIRECT_THERMAL(0),     // Heat-sensitive media, no ribbon
  THERMAL_TRANSFER(1),   // Printed through a ribbon
  UNKNOWN(-1);           // Any other code

  private final int value;   // The print method's code

  PrintMethod(int aValue) {
    value = aValue;
  }

  public static PrintMethod intToEnum(int aValue) {
    return EnumLookup.intToEnum(PrintMethod.class, aMethod -> aMethod.value, aValue, UNKNOWN);
  }
}
