/*
 * Checked exception that carries only a message; DecodePacket prints that message and exits.
 */
package com.zebra.sdk.printer.discovery.internal;

// Thrown when a discovery packet cannot be decoded
public class DiscoveryPacketDecodeException extends Exception {
  public DiscoveryPacketDecodeException(String aMessage) {
    super(aMessage);
  }
}
