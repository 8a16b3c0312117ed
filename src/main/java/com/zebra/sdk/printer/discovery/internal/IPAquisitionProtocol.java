/*
 * Names the exact IP acquisition code carried in the packet. intToEnum matches the code exactly,
 * so 2 gives DHCP, 0 gives ALL and 9 gives UNKNOWN.
 */
package com.zebra.sdk.printer.discovery.internal;

// How a printer gets its IP address, as coded in the discovery packet
public enum IPAquisitionProtocol {
  ALL(0),        // Every protocol below
  BOOTP(1),      // BOOTP
  DHCP(2),       // DHCP
  RARP(3),       // RARP
  GLEANING(4),   // Gleaning
  STATIC(5),     // Fixed address
  UNKNOWN(-1);   // Any other code

  private final int value;   // The protocol's code

  IPAquisitionProtocol(int aValue) {
    value = aValue;
  }

  public static IPAquisitionProtocol intToEnum(int aValue) {
    return EnumLookup.intToEnum(IPAquisitionProtocol.class, aProtocol -> aProtocol.value, aValue, UNKNOWN);
  }
}
