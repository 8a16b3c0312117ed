/*
 * Each warning is a bit within a numbered segment word. The value function given to EnumLookup
 * yields 0 for warnings of other segments, so only the warnings of aSegment whose bit overlaps the
 * mask are kept.
 */
package com.zebra.sdk.printer.discovery.internal;

import java.util.Set;

// A printer warning, as a bit of one of the discovery packet's warning segments
public enum PrinterWarning {
  NEED_TO_CALIBRATE_MEDIA(0, 0x1),   // The media needs calibrating
  CLEAN_PRINTHEAD(0, 0x2),           // The print head needs cleaning
  REPLACE_PRINTHEAD(0, 0x4),         // The print head needs replacing
  PAPER_NEAR_END(0, 0x8);            // The media is nearly used up

  private final int segment;   // The warning segment that holds the bit
  private final int bit;       // The warning's bit in its segment

  PrinterWarning(int aSegment, int aBit) {
    segment = aSegment;
    bit = aBit;
  }

  /**
   * Only the warnings of segment aSegment can match.
   */
  public static Set<PrinterWarning> getEnumSetFromBitmask(int aSegment, int aMask) {
    // For example, segment 0 with mask 0x0A gives {CLEAN_PRINTHEAD, PAPER_NEAR_END}, and any other
    // segment gives an empty set.
    return EnumLookup.getEnumSetFromBitmask(PrinterWarning.class, aWarning -> aWarning.segment == aSegment ? aWarning.bit : 0, aMask);
  }
}
