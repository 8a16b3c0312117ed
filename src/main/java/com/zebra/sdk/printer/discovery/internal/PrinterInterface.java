/*
 * The same codes serve two decodings through EnumLookup: intToEnum reads a single interface code
 * such as 0x10 as WIRELESS, while getEnumSetFromBitmask reads a bitmask such as 0x18 as
 * {INTERNAL_WIRED, WIRELESS}.
 */
package com.zebra.sdk.printer.discovery.internal;

import java.util.Set;

// A printer's communication interface, as coded in the discovery packet
public enum PrinterInterface {
  SERIAL(0x01),           // Serial port
  PARALLEL(0x02),         // Parallel port
  USB(0x04),              // USB port
  INTERNAL_WIRED(0x08),   // Built-in wired network
  WIRELESS(0x10),         // Wireless network
  EXTERNAL_WIRED(0x20),   // External wired network adapter
  BLUETOOTH(0x40),        // Bluetooth
  UNKNOWN(0);             // Any other code

  private final int value;   // The interface's code, and its bit in a bitmask

  PrinterInterface(int aValue) {
    value = aValue;
  }

  /**
   * A code with more than one bit set, such as 0x18, matches no constant here and gives UNKNOWN.
   */
  public static PrinterInterface intToEnum(int aValue) {
    return EnumLookup.intToEnum(PrinterInterface.class, aInterface -> aInterface.value, aValue, UNKNOWN);
  }

  public static Set<PrinterInterface> getEnumSetFromBitmask(int aMask) {
    return EnumLookup.getEnumSetFromBitmask(PrinterInterface.class, aInterface -> aInterface.value, aMask);
  }
}
