/*
 * Maps a language code or a bitmask onto constants through EnumLookup. intToEnum needs an exact
 * match, so 0x03 gives UNKNOWN, while getEnumSetFromBitmask takes every set bit, so 0x03 gives
 * {ZPL, CPCL}.
 */
package com.zebra.sdk.printer.discovery.internal;

import java.util.Set;

// A printer command language, as coded in the discovery packet
public enum DiscoveredPrinterLanguage {
  ZPL(0x01),          // ZPL
  CPCL(0x02),         // CPCL
  EPL(0x04),          // EPL
  LINE_PRINT(0x08),   // Line print mode
  UNKNOWN(0);         // Any other code

  private final int value;   // The language's code, and its bit in a bitmask

  DiscoveredPrinterLanguage(int aValue) {
    value = aValue;
  }

  public static DiscoveredPrinterLanguage intToEnum(int aValue) {
    return EnumLookup.intToEnum(DiscoveredPrinterLanguage.class, aLanguage -> aLanguage.value, aValue, UNKNOWN);
  }

  /**
   * UNKNOWN's value 0 has no bit, so it never appears in a bitmask set.
   */
  public static Set<DiscoveredPrinterLanguage> getEnumSetFromBitmask(int aMask) {
    return EnumLookup.getEnumSetFromBitmask(DiscoveredPrinterLanguage.class, aLanguage -> aLanguage.value, aMask);
  }
}
