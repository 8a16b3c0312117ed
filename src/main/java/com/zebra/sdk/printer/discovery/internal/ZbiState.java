/*
 * Decodes the ZBI state code by exact match through EnumLookup: 0 and 1 map to their constants,
 * and any other code maps to UNKNOWN.
 */
package com.zebra.sdk.printer.discovery.internal;

// Whether a printer's ZBI interpreter runs, as coded in the discovery packet
public enum ZbiState {
  STOPPED(0),    // Not running
  RUNNING(1),    // Running
  UNKNOWN(-1);   // Any other code

  private final int value;   // The state's code

  ZbiState(int aValue) {
    value = aValue;
  }

  public static ZbiState intToEnum(int aValue) {
    return EnumLookup.intToEnum(ZbiState.class, aState -> aState.value, aValue, UNKNOWN);
  }
}
