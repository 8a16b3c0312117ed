/*
 * Decodes the print mode code by exact match through EnumLookup, so a code of 2 gives TEAR_OFF and
 * any code outside 0 to 4 gives UNKNOWN.
 */
package com.zebra.sdk.printer.discovery.internal;

// What a printer does with a printed label, as coded in the discovery packet
public enum PrintMode {
  REWIND(0),       // Rewinds the labels
  PEEL_OFF(1),     // Peels each label off its liner
  TEAR_OFF(2),     // Leaves the labels to be torn off
  CUTTER(3),       // Cuts each label
  APPLICATOR(4),   // Hands each label to an applicator
  UNKNOWN(-1);     // Any other code

  private final int value;   // The print mode's code

  PrintMode(int aValue) {
    value = aValue;
  }

  public static PrintMode intToEnum(int aValue) {
    return EnumLookup.intToEnum(PrintMode.class, aMode -> aMode.value, aValue, UNKNOWN);
  }
}
