/*
 * Decodes the media type code by exact match through EnumLookup: 0, 1 and 2 map to their
 * constants, and any other code maps to UNKNOWN.
 */
package com.zebra.sdk.printer.discovery.internal;

// The media a printer is set for, as coded in the discovery packet
public enum PrinterMediaType {
  CONTINUOUS(0),   // Continuous media
  GAP_NOTCH(1),    // Labels separated by gaps or notches
  BLACK_MARK(2),   // Labels marked with black marks
  UNKNOWN(-1);     // Any other code

  private final int value;   // The media type's code

  PrinterMediaType(int aValue) {
    value = aValue;
  }

  public static PrinterMediaType intToEnum(int aValue) {
    return EnumLookup.intToEnum(PrinterMediaType.class, aType -> aType.value, aValue, UNKNOWN);
  }
}
