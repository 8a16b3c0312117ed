/*
 * Has no packet code; the decoder derives it, with DOOR_OPEN outranking PAPER_OUT, then
 * PAPER_JAMMED, then PRINTER_ERROR.
 */
package com.zebra.sdk.printer.discovery.internal;

// A printer's overall status, derived from its errors
public enum PrinterPortStatus {
  ONLINE,          // No error
  DOOR_OPEN,       // The print head is open
  PAPER_OUT,       // Out of media
  PAPER_JAMMED,    // The media does not feed
  PRINTER_ERROR    // Any other error
}
