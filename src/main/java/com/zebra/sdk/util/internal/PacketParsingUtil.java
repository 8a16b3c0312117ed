/*
 * Static decoders that each read the aSize bytes at aOffset as one kind of value, treating every
 * byte as unsigned through byte2int. Callers must keep aOffset + aSize within the array, or Java's
 * array check throws ArrayIndexOutOfBoundsException.
 */
package com.zebra.sdk.util.internal;

import java.nio.charset.StandardCharsets;

// Reads the fixed-size fields of a raw packet; each field is aSize bytes starting at aOffset
public class PacketParsingUtil {
  private PacketParsingUtil() {
  }

  public static int byte2int(byte aByte) {
    // Masking undoes sign extension: byte 0xC8 is -56 as a Java byte and 200 here.
    return aByte & 0xFF;
  }

  /**
   * Unsigned big-endian: the most significant byte comes first.
   */
  public static int parseInteger(byte[] aData, int aOffset, int aSize) {
    int tempValue = 0;
    for (int i = aOffset; i < aOffset + aSize; i++) {
      // Each step shifts the earlier bytes up by one byte, so bytes 0x23 0x8C give 0x238C, which
      // is 9100. Beyond four bytes the earliest bytes shift out of the int, and a four-byte field
      // with its top bit set comes out negative.
      tempValue = (tempValue << 8) | byte2int(aData[i]);
    }
    return tempValue;
  }

  /**
   * The text up to the first NUL byte, or the whole field if it has none.
   */
  public static String parseGeneralString(byte[] aData, int aOffset, int aSize) {
    int tempEnd = aOffset;
    while (tempEnd < aOffset + aSize && aData[tempEnd] != 0) {
      tempEnd++;
    }
    return new String(aData, aOffset, tempEnd - aOffset, StandardCharsets.UTF_8);
  }

  /**
   * Dotted decimal of the unsigned bytes, e.g. 10.1.2.3.
   */
  public static String parseAddress(byte[] aData, int aOffset, int aSize) {
    StringBuilder tempAddress = new StringBuilder();
    for (int i = aOffset; i < aOffset + aSize; i++) {
      tempAddress.append(i > aOffset ? "." : "").append(byte2int(aData[i]));
    }
    return tempAddress.toString();
  }

  /**
   * Two lowercase hex digits a byte, with no separator.
   */
  public static String parseGeneralByte(byte[] aData, int aOffset, int aSize) {
    StringBuilder tempHex = new StringBuilder();
    for (int i = aOffset; i < aOffset + aSize; i++) {
      tempHex.append(String.format("%02x", byte2int(aData[i])));
    }
    return tempHex.toString();
  }

  /**
   * True when any byte of the field is not zero.
   */
  public static boolean parseBoolean(byte[] aData, int aOffset, int aSize) {
    for (int i = aOffset; i < aOffset + aSize; i++) {
      if (aData[i] != 0) {
        return true;
      }
    }
    return false;
  }
}
