/*
 * Keeps the caller's map itself rather than a copy, and getDiscoveryDataMap returns that same
 * object, so a change made by either holder is seen by the other.
 */
package com.zebra.sdk.printer.discovery;

import java.util.Map;

// A printer found by network discovery, described by the decoded fields of its discovery packet
public class DiscoveredPrinterNetwork {
  private final Map<String, String> discoveryDataMap;   // Every decoded field, by key, as a string

  public DiscoveredPrinterNetwork(Map<String, String> aDiscoveryDataMap) {
    discoveryDataMap = aDiscoveryDataMap;
  }

  public Map<String, String> getDiscoveryDataMap() {
    return discoveryDataMap;
  }
}
