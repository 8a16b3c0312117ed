/*
 * Turns the packet's protocol bitmask into a set through EnumLookup, one bit per constant. For
 * example, 0x103 sets 0x100, 0x002 and 0x001, giving {TCP, UDP, TELNET}, and bits above 0x100 are
 * ignored.
 */
package com.zebra.sdk.printer.discovery.internal;

import java.util.Set;

// A network protocol a printer offers, as a bit of the discovery packet
public enum NetworkProtocol {
  TCP(0x001),      // TCP
  UDP(0x002),      // UDP
  LPD(0x004),      // LPD
  FTP(0x008),      // FTP
  HTTP(0x010),     // HTTP
  SMTP(0x020),     // SMTP
  POP3(0x040),     // POP3
  SNMP(0x080),     // SNMP
  TELNET(0x100);   // Telnet

  private final int value;   // The protocol's bit in the bitmask

  NetworkProtocol(int aValue) {
    value = aValue;
  }

  public static Set<NetworkProtocol> getEnumSetFromBitmask(int aMask) {
    return EnumLookup.getEnumSetFromBitmask(NetworkProtocol.class, aProtocol -> aProtocol.value, aMask);
  }
}
