/*
 * Builds discovery packets by hand and checks the field map that the advanced decoder returns.
 * Each packet starts as a zeroed array from packet(), which sets only the advanced version byte;
 * put and putString then write chosen fields at fixed offsets. decode runs the same chain as
 * DecodePacket. Fields left untouched decode from zero bytes, so each test sets only the bytes its
 * assertions depend on.
 */
package com.zebra.sdk.printer.discovery.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.junit.Test;

public class DiscoveryPacketDecoderAdvancedTest {
  /**
   * 0x192 is 402 bytes, ending just after the bytes at 0x190 and 0x191 that decode as the LINK_OS
   * versions.
   */
  private static final int FULL_PACKET_SIZE = 0x192;   // Size (in bytes) of a packet that holds the version-2 fields

  // Writes aValue big-endian into the aSize bytes at aOffset
  private static void put(byte[] aPacket, int aOffset, int aSize, long aValue) {
    // Fills from the last byte backwards, shifting aValue right a byte each step, so the low byte
    // lands last, in the big-endian order that parseInteger reads; for example, 9100 in two bytes
    // becomes 0x23 then 0x8C.
    for (int i = aSize - 1; i >= 0; i--, aValue >>= 8) {
      aPacket[aOffset + i] = (byte) aValue;
    }
  }

  /**
   * Writes no terminator: the zero bytes already in the packet end the text, unless the text fills
   * its field.
   */
  private static void putString(byte[] aPacket, int aOffset, String aText) {
    byte[] tempBytes = aText.getBytes(StandardCharsets.UTF_8);
    System.arraycopy(tempBytes, 0, aPacket, aOffset, tempBytes.length);
  }

  private static byte[] packet(int aAdvancedVersion) {
    byte[] tempPacket = new byte[FULL_PACKET_SIZE];
    tempPacket[0x04] = (byte) aAdvancedVersion;
    return tempPacket;
  }

  private static Map<String, String> decode(byte[] aPacket) throws DiscoveryPacketDecodeException {
    return new DiscoveryPacketDecoderAdvanced(aPacket).getDiscoveredPrinterNetworkAdvanced().getDiscoveryDataMap();
  }

  @Test
  public void decodesEveryKindOfField() throws Exception {
    byte[] tempPacket = packet(2);
    // Byte 0x03 decodes as DISCOVERY_VER, so it reads back as "4".
    tempPacket[0x03] = 4;
    putString(tempPacket, 0x08, "ABCDE");   // fills the field: no NUL before the system name
    putString(tempPacket, 0x0D, "printer-1");
    putString(tempPacket, 0x4C, "Label Printer");
    putString(tempPacket, 0x6C, "V1.2.3");
    putString(tempPacket, 0x7C, "Shelf 2");
    // Error segment 0 gets 0x8005, which is 0x8000 | 0x4 | 0x1, so ERRORS lists three errors in
    // declaration order.
    put(tempPacket, 0xA0, 4, 0x8005);
    // Warning segment 0 gets 0x0A, which is 0x8 | 0x2, so WARNINGS lists CLEAN_PRINTHEAD and
    // PAPER_NEAR_END.
    put(tempPacket, 0xAC, 4, 0x0A);
    // 0x18 holds the INTERNAL_WIRED and WIRELESS bits, while 0x10 at 0x140 is a single code, read
    // as WIRELESS.
    put(tempPacket, 0xB8, 4, 0x18);
    putString(tempPacket, 0xBC, "XXQ123");
    putString(tempPacket, 0xDC, "example.lan");
    put(tempPacket, 0x140, 4, 0x10);
    put(tempPacket, 0x144, 6, 0x00074d2c1a3bL);
    put(tempPacket, 0x14A, 2, 2);
    put(tempPacket, 0x14C, 4, 0x0A0000C8);
    put(tempPacket, 0x150, 4, 0xFFFFFF00L);
    put(tempPacket, 0x154, 4, 0x0A000001);
    put(tempPacket, 0x158, 2, 9100);
    put(tempPacket, 0x15A, 2, 0x103);
    // Code 1 is the primary language ZPL, mask 0x03 lists ZPL and CPCL, and 0x02 is the PDF bit.
    put(tempPacket, 0x15C, 4, 1);
    put(tempPacket, 0x160, 4, 0x03);
    put(tempPacket, 0x164, 4, 0x02);
    put(tempPacket, 0x16A, 2, 832);
    put(tempPacket, 0x176, 2, 2);
    put(tempPacket, 0x178, 4, 123456);
    // A nonzero ZBI_ENABLED byte reads as true, and ZBI_STATE code 1 reads as RUNNING.
    tempPacket[0x188] = 1;
    tempPacket[0x189] = 1;
    put(tempPacket, 0x18C, 2, 832);
    put(tempPacket, 0x18E, 2, 9200);
    tempPacket[0x190] = 6;
    tempPacket[0x191] = 3;

    Map<String, String> tempMap = decode(tempPacket);

    assertEquals("4", tempMap.get("DISCOVERY_VER"));
    assertEquals("2", tempMap.get("ADVANCED_DISCOVERY_VER"));
    assertEquals("ABCDE", tempMap.get("COMPANY_ABBREVIATION"));
    assertEquals("printer-1", tempMap.get("SYSTEM_NAME"));
    // No bytes are written for DNS_NAME or DEVICE_UNIQUE_ID, yet they read as the system name and
    // the serial number.
    assertEquals("printer-1", tempMap.get("DNS_NAME"));
    assertEquals("Label Printer", tempMap.get("PRODUCT_NAME"));
    assertEquals("V1.2.3", tempMap.get("FIRMWARE_VER"));
    assertEquals("Shelf 2", tempMap.get("LOCATION"));
    assertEquals("MEDIA_OUT,HEAD_OPEN,CLEAR_PAPER_PATH_FAILED", tempMap.get("ERRORS"));
    assertEquals("CLEAN_PRINTHEAD,PAPER_NEAR_END", tempMap.get("WARNINGS"));
    assertEquals("DOOR_OPEN", tempMap.get("PORT_STATUS"));
    assertEquals("INTERNAL_WIRED,WIRELESS", tempMap.get("AVAILABLE_INTERFACES"));
    assertEquals("XXQ123", tempMap.get("SERIAL_NUMBER"));
    assertEquals("XXQ123", tempMap.get("DEVICE_UNIQUE_ID"));
    assertEquals("example.lan", tempMap.get("DNS_DOMAIN"));
    assertEquals("WIRELESS", tempMap.get("ACTIVE_NETWORK_INTERFACE"));
    assertEquals("00074d2c1a3b", tempMap.get("HARDWARE_ADDRESS"));
    assertEquals("DHCP", tempMap.get("IP_ACQUISITION_PROTOCOL"));
    assertEquals("10.0.0.200", tempMap.get("ADDRESS"));
    assertEquals("255.255.255.0", tempMap.get("SUBNET_MASK"));
    assertEquals("10.0.0.1", tempMap.get("GATEWAY"));
    assertEquals("9100", tempMap.get("PORT_NUMBER"));
    assertEquals("TCP,UDP,TELNET", tempMap.get("AVAILABLE_NETWORK_PROTOCOLS"));
    assertEquals("ZPL", tempMap.get("PRIMARY_LANGUAGE"));
    assertEquals("ZPL,CPCL", tempMap.get("AVAILABLE_LANGUAGES"));
    assertEquals("PDF", tempMap.get("SECONDARY_PRINTER_LANGUAGE"));
    assertEquals("832", tempMap.get("DOTS_PER_ROW"));
    assertEquals("TEAR_OFF", tempMap.get("PRINT_MODE"));
    assertEquals("123456", tempMap.get("ODOMETER_TOTAL_LABEL_COUNT"));
    assertEquals("true", tempMap.get("ZBI_ENABLED"));
    assertEquals("RUNNING", tempMap.get("ZBI_STATE"));
    assertEquals("832", tempMap.get("PRINT_HEAD_WIDTH"));
    assertEquals("9200", tempMap.get("JSON_PORT_NUMBER"));
    assertEquals("6", tempMap.get("LINK_OS_MAJOR_VER"));
    assertEquals("3", tempMap.get("LINK_OS_MINOR_VER"));
    assertEquals("", tempMap.get("PRODUCT_NUMBER"));
  }

  @Test
  public void advancedVersionGatesTheTrailingFields() throws Exception {
    // All three packets are 0x192 bytes long and differ only in the version byte, so the presence
    // of each field depends on that byte alone.
    Map<String, String> tempVersion0 = decode(packet(0));
    assertFalse(tempVersion0.containsKey("PRINT_HEAD_WIDTH"));
    assertFalse(tempVersion0.containsKey("JSON_PORT_NUMBER"));

    Map<String, String> tempVersion1 = decode(packet(1));
    assertTrue(tempVersion1.containsKey("PRINT_HEAD_WIDTH"));
    assertFalse(tempVersion1.containsKey("JSON_PORT_NUMBER"));
    assertFalse(tempVersion1.containsKey("LINK_OS_MAJOR_VER"));

    Map<String, String> tempVersion2 = decode(packet(2));
    assertTrue(tempVersion2.containsKey("PRINT_HEAD_WIDTH"));
    assertTrue(tempVersion2.containsKey("JSON_PORT_NUMBER"));
    assertTrue(tempVersion2.containsKey("LINK_OS_MAJOR_VER"));
  }

  /**
   * Builds a packet whose only nonzero field is error segment 0 at 0xA0, and returns the status
   * decoded from it.
   */
  private static String portStatus(int aErrorSegment0) throws Exception {
    byte[] tempPacket = packet(0);
    put(tempPacket, 0xA0, 4, aErrorSegment0);
    return decode(tempPacket).get("PORT_STATUS");
  }

  @Test
  public void portStatusFollowsErrorPriority() throws Exception {
    // HEAD_OPEN 0x4 outranks MEDIA_OUT 0x1 and PAPER_FEED_ERROR 0x4000. Without it MEDIA_OUT wins,
    // then the feed error; RIBBON_OUT 0x2 falls to PRINTER_ERROR, and no bits give ONLINE.
    assertEquals("DOOR_OPEN", portStatus(0x4 | 0x1 | 0x4000));
    assertEquals("PAPER_OUT", portStatus(0x1 | 0x4000));
    assertEquals("PAPER_JAMMED", portStatus(0x4000));
    assertEquals("PRINTER_ERROR", portStatus(0x2));
    assertEquals("ONLINE", portStatus(0));
  }

  @Test
  public void bitsOfOtherSegmentsGiveNoSegmentZeroErrorOrWarning() throws Exception {
    byte[] tempPacket = packet(0);
    // The words at 0xA4 and 0xB0 carry bits that would be HEAD_OPEN and CLEAN_PRINTHEAD in segment
    // 0. Since they belong to other segments, nothing matches and the status stays ONLINE.
    put(tempPacket, 0xA4, 4, 0x4);
    put(tempPacket, 0xB0, 4, 0x2);

    Map<String, String> tempMap = decode(tempPacket);

    assertEquals("", tempMap.get("ERRORS"));
    assertEquals("", tempMap.get("WARNINGS"));
    assertEquals("ONLINE", tempMap.get("PORT_STATUS"));
  }

  @Test
  public void acquisitionProtocolDecidesUsingNetProtocol() throws Exception {
    byte[] tempPacket = packet(0);
    // Code 9 matches no protocol, so it decodes as UNKNOWN with USING_NET_PROTOCOL true; code 5,
    // STATIC, turns that flag false.
    put(tempPacket, 0x14A, 2, 9);
    Map<String, String> tempUnknown = decode(tempPacket);
    assertEquals("UNKNOWN", tempUnknown.get("IP_ACQUISITION_PROTOCOL"));
    assertEquals("true", tempUnknown.get("USING_NET_PROTOCOL"));

    put(tempPacket, 0x14A, 2, 5);
    Map<String, String> tempStatic = decode(tempPacket);
    assertEquals("STATIC", tempStatic.get("IP_ACQUISITION_PROTOCOL"));
    assertEquals("false", tempStatic.get("USING_NET_PROTOCOL"));
  }

  @Test
  public void packetLengthIsCheckedAgainstTheVersion0Size() throws Exception {
    try {
      // 0x18B is 395 bytes and 0x18C is 396, so the decoder needs at least 0x18C bytes even when
      // the version byte is 0.
      decode(new byte[0x18B]);
      fail("a 395-byte packet decoded");
    } catch (DiscoveryPacketDecodeException e) {
      // expected: the ZBI minor version at 0x18B is missing
    }
    assertEquals("0", decode(new byte[0x18C]).get("ZBI_MINOR_VER"));
  }
}
