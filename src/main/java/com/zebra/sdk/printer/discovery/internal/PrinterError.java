/*
 * Each error is a bit within a numbered segment word. getEnumSetFromBitmask hands EnumLookup a
 * value function that yields 0 for errors of other segments, so those can never match, and
 * EnumLookup then keeps the errors whose bit overlaps aMask.
 */
package com.zebra.sdk.printer.discovery.internal;

import java.util.Set;

// A printer error, as a bit of one of the discovery packet's error segments
public enum PrinterError {
  MEDIA_OUT(0, 0x1),                     // Out of media
  RIBBON_OUT(0, 0x2),                    // Out of ribbon
  HEAD_OPEN(0, 0x4),                     // The print head is open
  CUTTER_FAULT(0, 0x8),                  // The cutter has jammed or failed
  PRINTHEAD_OVERTEMP(0, 0x10),           // The print head is too hot
  MOTOR_OVERTEMP(0, 0x20),               // The motor is too hot
  BAD_PRINTHEAD_ELEMENT(0, 0x40),        // A print head element has failed
  PRINTHEAD_DETECTION_ERROR(0, 0x80),    // The print head was not detected
  INVALID_FIRMWARE_CONFIG(0, 0x100),     // The firmware configuration is invalid
  PRINTHEAD_THERMISTOR_OPEN(0, 0x200),   // The print head thermistor is open
  PAPER_JAM_DURING_RETRACT(0, 0x1000),   // The media jammed while retracting
  PRESENTER_NOT_RUNNING(0, 0x2000),      // The presenter is not running
  PAPER_FEED_ERROR(0, 0x4000),           // The media does not feed
  CLEAR_PAPER_PATH_FAILED(0, 0x8000);    // Clearing the media path failed

  private final int segment;   // The error segment that holds the bit
  private final int bit;       // The error's bit in its segment

  PrinterError(int aSegment, int aBit) {
    segment = aSegment;
    bit = aBit;
  }

  /**
   * Only the errors of segment aSegment can match.
   */
  public static Set<PrinterError> getEnumSetFromBitmask(int aSegment, int aMask) {
    // Worked case: segment 0 with mask 0x8005 gives {MEDIA_OUT, HEAD_OPEN,
    // CLEAR_PAPER_PATH_FAILED}. Every constant is in segment 0, so any other segment gives an
    // empty set, and bits 0x400 and 0x800 match nothing.
    return EnumLookup.getEnumSetFromBitmask(PrinterError.class, aError -> aError.segment == aSegment ? aError.bit : 0, aMask);
  }
}
