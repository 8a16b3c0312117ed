/*
 * Turns the secondary language bitmask into a set through EnumLookup, so 0x02 gives {PDF}, 0x03
 * gives {XML, PDF}, and higher bits are ignored.
 */
package com.zebra.sdk.printer.discovery.internal;

import java.util.Set;

// A secondary language a printer accepts, as a bit of the discovery packet
public enum SecondaryPrinterLanguage {
  XML(0x01),   // XML
  PDF(0x02);   // PDF

  private final int value;   // The language's bit in the bitmask

  SecondaryPrinterLanguage(int aValue) {
    value = aValue;
  }

  public static Set<SecondaryPrinterLanguage> getEnumSetFromBitmask(int aMask) {
    return EnumLookup.getEnumSetFromBitmask(SecondaryPrinterLanguage.class, aLanguage -> aLanguage.value, aMask);
  }
}
