package com.zebra.sdk.printer.discovery.internal;

import com.zebra.sdk.printer.discovery.DiscoveredPrinterNetwork;
import com.zebra.sdk.util.internal.PacketParsingUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

// This class represents an advanced printer discovery packet and is intended for parsing the return of the advanced
// printer discovery operation. It can tell you the details of the discovery packet response
public class DiscoveryPacketDecoderAdvanced {
  /**
   * The table is grouped by meaning, not by offset. Read in offset order, the fields follow each
   * other with no gaps, so changing one size shifts the start of the next field.
   */
  private static final int ADVANCED_PACKET_FORMAT_OFFSET = 0x04;    // Offset of the advanced discovery version byte
  private static final int SYSTEM_NAME_SIZE = 0x3F;                  // Size (in bytes) of the system name field
  private static final int DISCOVERY_VERSION_OFFSET = 0x03;          // Offset of the verion byte of the discovery packet.
  private static final int COMPANY_ABBREVIATION_OFFSET = 0x08;       // Offset of the Company Abbreviation field
  private static final int COMPANY_ABBREVIATION_SIZE = 0x05;         // Size (in bytes) of the Company Abbreviation field
  /**
   * 0x0D + 0x3F = 0x4C, where the product name starts; the company abbreviation before it ends at
   * 0x08 + 0x05 = 0x0D.
   */
  private static final int SYSTEM_NAME_OFFSET = 0x0D;                // Offset of the system name field
  private static final int FW_VERSION_OFFSET = 0x6C;                 // Offset of the firmware version field
  private static final int FW_VERSION_SIZE = 0x10;                   // Size (in bytes) of the firmware version field
  private static final int PRODUCT_NAME_OFFSET = 0x4C;               // Offset of the product name field
  private static final int PRODUCT_NAME_SIZE = 0x20;                 // Size (in bytes) of the product name field
  private static final int LOCATION_OFFSET = 0x7C;                   // Offset of the location string
  private static final int LOCATION_SIZE = 0x24;                     // Size (in bytes) of the location string
  /**
   * The location ends at 0x7C + 0x24 = 0xA0, where the three 4-byte error segments begin, followed
   * by three 4-byte warning segments from 0xAC to 0xB7.
   */
  private static final int ERRORS_SEGMENT0_OFFSET = 0xA0;            // Offset of the errors
  private static final int ERRORS_SEGMENT0_SIZE = 0x04;              // Size (in bytes) of the errors segment
  private static final int ERRORS_SEGMENT1_OFFSET = 0xA4;            // Offset of the error segment 1
  private static final int ERRORS_SEGMENT1_SIZE = 0x04;              // Size (in bytes) of the error segment 1
  private static final int ERRORS_SEGMENT2_OFFSET = 0xA8;            // Offset of the error segment 2
  private static final int ERRORS_SEGMENT2_SIZE = 0x04;              // Size (in bytes) of the error segment 2
  private static final int WARNINGS_SEGMENT0_OFFSET = 0xAC;          // Offset of the warning segments
  private static final int WARNINGS_SEGMENT0_SIZE = 0x04;            // Size (in bytes) of the warning segment 0
  private static final int WARNINGS_SEGMENT1_OFFSET = 0xB0;          // Offset of the warning segment 1
  private static final int WARNINGS_SEGMENT1_SIZE = 0x04;            // Size (in bytes) of the warning segment 1
  private static final int WARNINGS_SEGMENT2_OFFSET = 0xB4;          // Offset of the warning segment 2
  private static final int WARNINGS_SEGMENT2_SIZE = 0x04;            // Size (in bytes) of the warning segment 2
  private static final int AVAILABLE_INTERFACES_BITFIELD_OFFSET = 0xB8; // Offset of the available interfaces bit field
  private static final int AVAILABLE_INTERFACES_BITFIELD_SIZE = 0x04;// Size (in bytes) of the available interfaces bit field
  /**
   * 0xBC + 0x20 = 0xDC, the start of the DNS domain, which in turn ends at 0xDC + 0x64 = 0x140,
   * the active interface field.
   */
  private static final int DEVICE_UNIQUE_ID_OFFSET = 0xBC;           // Offset of the Device Unique ID field
  private static final int DEVICE_UNIQUE_ID_SIZE = 0x20;             // Size (in bytes) of the Device Unique ID
  private static final int DNS_DOMAIN_OFFSET = 0xDC;                 // Offset of the DNS domain field
  private static final int DNS_DOMAIN_SIZE = 0x64;                   // Size (in bytes) of the DNS domain field
  /**
   * Follows the 4-byte active interface field (0x140 + 4 = 0x144) and is followed by the IP
   * acquisition protocol at 0x14A.
   */
  private static final int MAC_ADDRESS_OFFSET = 0x144;               // Offset of the MAC address
  private static final int MAC_ADDRESS_SIZE = 0x6;                   // Size (in bytes) of the MAC address field
  private static final int ACTIVE_INTERFACE_OFFSET = 0x140;          // Offset of the active network interface field
  private static final int ACTIVE_INTERFACE_SIZE = 0x4;              // Size (in bytes) of the active interface field
  private static final int IP_ACQUISITION_PROTO_OFFSET = 0x14A;      // Offset of the IP Acquisition Protocol field
  private static final int IP_ACQUISITION_PROTO_SIZE = 0x02;         // Size (in bytes) of the IP Acquisition Protocol field
  /**
   * IP address, subnet mask and gateway are consecutive 4-byte fields at 0x14C, 0x150 and 0x154,
   * followed by the 2-byte port at 0x158.
   */
  private static final int IP_ADDRESS_OFFSET = 0x14C;                // Offset of the IP address field
  private static final int IP_ADDRESS_SIZE = 0x4;                    // Size (in bytes) of the IP Address field
  private static final int AVAILABLE_PROTOCOLS_OFFSET = 0x15A;       // Offset of the available network protocols field
  private static final int AVAILABLE_PROTOCOLS_SIZE = 0x2;           // Size (in bytes) of the available network protocols field
  private static final int SUBNET_MASK_OFFSET = 0x150;               // Offset of the subnet mask field
  private static final int SUBNET_MASK_SIZE = 0x4;                   // Size (in bytes) of the subnet mask field
  private static final int PORT_OFFSET = 0x158;                      // Offset of the network port field
  private static final int PORT_SIZE = 0x2;                          // Size (in bytes) of the network port field
  private static final int GATEWAY_OFFSET = 0x154;                   // Offset of the gateway address field
  private static final int GATEWAY_SIZE = 0x4;                       // Size (in bytes) of the gateway address field
  private static final int PRIMARY_LANGUAGE_OFFSET = 0x15C;          // Offset of the primary language field
  private static final int PRIMARY_LANGUAGE_SIZE = 0x4;              // Size (in bytes) of the primary language field
  private static final int AVAILABLE_SECONDARY_LANGUAGES_BITFIELD_OFFSET = 0x164; // Offset of the secondary languages bit field
  private static final int AVAILABLE_SECONDARY_LANGUAGES_BITFIELD_SIZE = 0x4;    // Size (in bytes) of secondary languages bit field
  private static final int AVAILABLE_LANGUAGES_BITFIELD_OFFSET = 0x160;          // Offset of the supported AVAILABLE_LANGUAGES bit field
  private static final int AVAILABLE_LANGUAGES_BITFIELD_SIZE = 0x4;  // Size (in bytes) of supported AVAILABLE_LANGUAGES bit field
  private static final int DOTS_PER_DOT_ROW_OFFSET = 0x16A;          // Offset of dots per dot row
  private static final int DOTS_PER_DOT_ROW_SIZE = 0x2;              // Sizs (in bytes) of dots per dot row field
  private static final int DOTS_PER_MM_OFFSET = 0x168;               // Offset of dots per mm field
  private static final int DOTS_PER_MM_SIZE = 0x2;                   // Size (in bytes) of the dots per mm field
  private static final int LABEL_LENGTH_OFFSET = 0x16C;               // Offset of printer label length in dots
  private static final int LABEL_LENGTH_SIZE = 0x2;                   // Size (in bytes) of label length field
  private static final int LABEL_WIDTH_OFFSET = 0x16E;               // Offset of printer label width in dots
  private static final int LABEL_WIDTH_SIZE = 0x2;                   // Size (in bytes) of label width field
  private static final int DARKNESS_OFFSET = 0x170;                  // Offset of printer darkness
  private static final int DARKNESS_SIZE = 0x2;                      // Size (in bytes) of printer darkness field
  private static final int MEDIA_TYPE_OFFSET = 0x172;                // Offset of the printer media type
  private static final int MEDIA_TYPE_SIZE = 0x2;                    // Size (in bytes) of the printer's media type
  private static final int PRINT_METHOD_OFFSET = 0x174;              // Offset of the printer's print method
  private static final int PRINT_METHOD_SIZE = 0x2;                  // Size (in bytes) of the printer's print method field
  private static final int PRINT_MODE_OFFSET = 0x176;                // Offset of the printer mode
  private static final int PRINT_MODE_SIZE = 0x2;                    // Size (in bytes) of the printer mode field
  private static final int ODOMETER_TOTAL_OFFSET = 0x178;            // Offset of the odometer label cout field
  private static final int ODOMETER_TOTAL_SIZE = 0x4;                // Size (in bytes) of the odometer label count field
  private static final int ODOMETER_MARKER_ONE_OFFSET = 0x17C;       // Offset of the odometer marker 1 field
  private static final int ODOMETER_MARKER_ONE_SIZE = 0x4;           // Size (in bytes) of the odometer marker 1 field
  private static final int ODOMETER_MARKER_TWO_OFFSET = 0x180;       // Offset of the odometer marker 2 field
  private static final int ODOMETER_MARKER_TWO_SIZE = 0x4;           // Size (in bytes) of the odometer marker 2 field
  private static final int NUM_OF_LABELS_IN_BATCH_OFFSET = 0x184;    // Offset of the number of labels remaining in batch field
  private static final int NUM_OF_LABELS_IN_BATCH_SIZE = 0x02;       // Size (in bytes) of the labels remaining in batch field
  private static final int LABELS_QUEUED_OFFSET = 0x186;             // Offset of the labels queued field
  private static final int LABELS_QUEUED_SIZE = 0x2;                 // Size (in bytes) of the labels queued field
  private static final int ZBI_ENABLED_OFFSET = 0x188;               // Offset of the ZBI enabled field
  private static final int ZBI_ENABLED_SIZE = 0x1;                   // Size (in bytes) of the ZBI enabled field
  private static final int ZBI_STATE_OFFSET = 0x189;                 // Offset of the ZBI state field
  private static final int ZBI_STATE_SIZE = 0x1;                     // Size (in bytes) of the ZBI state field
  /**
   * The ZBI version bytes have no size constant because each is read as a single array element.
   */
  private static final int ZBI_MAJOR_VERSION_OFFSET = 0x18A;         // Offset of the ZBI major version field
  private static final int ZBI_MINOR_VERSION_OFFSET = 0x18B;         // Offset of the ZBI minor version field
  private static final int PRINT_HEAD_WIDTH_OFFSET = 0x18C;          // Offset of the print head width field
  private static final int PRINT_HEAD_WIDTH_SIZE = 0x02;             // Size (in bytes) of the print head width field
  private static final int LINK_OS_MAJOR_VER_OFFSET = 0x190;         // Offset of the Link-OS major version field
  private static final int LINK_OS_MINOR_VER_OFFSET = 0x191;         // Offset of the Link-OS minor version field
  private static final int JSON_PORT_OFFSET = 0x18E;                 // Offset of the JSON network port field
  private static final int JSON_PORT_SIZE = 0x02;                    // Size (in bytes) of the JSON network port field

  /**
   * 0x18C is 396 bytes: every packet ends with the ZBI minor version at 0x18B. Fields at 0x18C and
   * above are read only when the advanced version byte allows them, so this bound stays at the
   * version-0 size.
   */
  private static final int MIN_PACKET_SIZE = 0x18C;                     // Size (in bytes) of the smallest possible advanced packet

  private byte[] rawDiscoveryPacket = null;   // The raw bytes of the discovery packet.

  /**
   * Stores the array as given; later changes by the caller show up in every value decoded
   * afterwards.
   */
  public DiscoveryPacketDecoderAdvanced(byte[] aDiscoveryPacket) {
    rawDiscoveryPacket = aDiscoveryPacket;
  }

  /**
   * Separate from the discovery version byte at 0x03; this byte alone gates the optional trailing
   * fields.
   */
  private int getAdvancedDiscoveryVer() {
    return PacketParsingUtil.byte2int(rawDiscoveryPacket[ADVANCED_PACKET_FORMAT_OFFSET]);
  }

  private Set<PrinterInterface> getAvailableInterfaces() {
    return PrinterInterface.getEnumSetFromBitmask(PacketParsingUtil.parseInteger(rawDiscoveryPacket, AVAILABLE_INTERFACES_BITFIELD_OFFSET, AVAILABLE_INTERFACES_BITFIELD_SIZE));
  }

  private Set<DiscoveredPrinterLanguage> getAvailableLanguages() {
    return DiscoveredPrinterLanguage.getEnumSetFromBitmask(PacketParsingUtil.parseInteger(rawDiscoveryPacket, AVAILABLE_LANGUAGES_BITFIELD_OFFSET, AVAILABLE_LANGUAGES_BITFIELD_SIZE));
  }

  private Set<NetworkProtocol> getAvailableNetworkProtocols() {
    return NetworkProtocol.getEnumSetFromBitmask(PacketParsingUtil.parseInteger(rawDiscoveryPacket, AVAILABLE_PROTOCOLS_OFFSET, AVAILABLE_PROTOCOLS_SIZE));
  }

  private Set<SecondaryPrinterLanguage> getAvailableSecondaryLanguages() {
    return SecondaryPrinterLanguage.getEnumSetFromBitmask(PacketParsingUtil.parseInteger(rawDiscoveryPacket, AVAILABLE_SECONDARY_LANGUAGES_BITFIELD_OFFSET, AVAILABLE_SECONDARY_LANGUAGES_BITFIELD_SIZE));
  }

  private String getCompanyAbbreviation() {
    return PacketParsingUtil.parseGeneralString(rawDiscoveryPacket, COMPANY_ABBREVIATION_OFFSET, COMPANY_ABBREVIATION_SIZE);
  }

  private PrinterInterface getCurrentlyActiveNetworkInterface() {
    return parseNetworkInterface(rawDiscoveryPacket, ACTIVE_INTERFACE_OFFSET, ACTIVE_INTERFACE_SIZE);
  }

  /**
   * The cast keeps only the low 16 bits of the parsed value; the same holds for the other short
   * getters.
   */
  private short getDarkness() {
    return (short) PacketParsingUtil.parseInteger(rawDiscoveryPacket, DARKNESS_OFFSET, DARKNESS_SIZE);
  }

  private String getDeviceUniqueId() {
    return PacketParsingUtil.parseGeneralString(rawDiscoveryPacket, DEVICE_UNIQUE_ID_OFFSET, DEVICE_UNIQUE_ID_SIZE);
  }

  /**
   * Builds the string map handed to DiscoveredPrinterNetwork. Every value is a string: numbers via
   * String.valueOf, enums via toString, sets as comma-joined lists.
   */
  private HashMap<String, String> getDiscoveryDataMap() {
    int tempAdvancedDiscoveryVer;

    HashMap<String, String> dataMap = new HashMap<>();

    tempAdvancedDiscoveryVer = getAdvancedDiscoveryVer();

    // Add all the entries that every packet is guaranteed to have
    dataMap.put("DISCOVERY_VER", String.valueOf(getDiscoveryVersion()));
    dataMap.put("ADVANCED_DISCOVERY_VER", String.valueOf(tempAdvancedDiscoveryVer));
    dataMap.put("COMPANY_ABBREVIATION", getCompanyAbbreviation());
    dataMap.put("SYSTEM_NAME", getSystemName());
    dataMap.put("PRODUCT_NAME", getProductName());
    dataMap.put("FIRMWARE_VER", getFirmwareVersion());
    dataMap.put("LOCATION", getLocation());
    // An empty error or warning set becomes an empty string, not a missing key.
    dataMap.put("ERRORS", iterateSetAndStringConcatValues(getErrors()));
    dataMap.put("WARNINGS", iterateSetAndStringConcatValues(getWarnings()));
    dataMap.put("ACTIVE_NETWORK_INTERFACE", getCurrentlyActiveNetworkInterface().toString());
    // The unique ID is read once and stored under both SERIAL_NUMBER and DEVICE_UNIQUE_ID, so the
    // two keys always hold the same string.
    String serial = getDeviceUniqueId();
    dataMap.put("SERIAL_NUMBER", serial);
    dataMap.put("DEVICE_UNIQUE_ID", serial);
    dataMap.put("DNS_DOMAIN", getDnsDomain());
    dataMap.put("HARDWARE_ADDRESS", getMacAddress());

    // True for every acquisition protocol except STATIC, including any value intToEnum does not
    // recognise.
    dataMap.put("USING_NET_PROTOCOL", getUsingNetProtocol() ? "true" : "false");
    // DNS_NAME repeats the system name; the packet has no separate field for it.
    dataMap.put("DNS_NAME", getSystemName());
    dataMap.put("IP_ACQUISITION_PROTOCOL", getIpAcquisitionProtocol().toString());
    dataMap.put("ADDRESS", getIpAddress());
    dataMap.put("SUBNET_MASK", getSubnetMask());
    dataMap.put("GATEWAY", getGateway());
    dataMap.put("PORT_NUMBER", String.valueOf(getPort()));
    dataMap.put("AVAILABLE_NETWORK_PROTOCOLS", iterateSetAndStringConcatValues(getAvailableNetworkProtocols()));
    dataMap.put("AVAILABLE_INTERFACES", iterateSetAndStringConcatValues(getAvailableInterfaces()));
    dataMap.put("PRIMARY_LANGUAGE", getPrimaryLanguage().toString());
    dataMap.put("AVAILABLE_LANGUAGES", iterateSetAndStringConcatValues(getAvailableLanguages()));
    dataMap.put("SECONDARY_PRINTER_LANGUAGE", iterateSetAndStringConcatValues(getAvailableSecondaryLanguages()));
    dataMap.put("DOTS_PER_MM", String.valueOf(getDotsPerMM()));
    dataMap.put("DOTS_PER_ROW", String.valueOf(getDotsPerDotRow()));
    dataMap.put("LABEL_LENGTH", String.valueOf(getLabelLength()));
    dataMap.put("LABEL_WIDTH", String.valueOf(getLabelWidth()));
    dataMap.put("DARKNESS", String.valueOf(getDarkness()));
    dataMap.put("PRINTER_MEDIA_TYPE", getMediaType().toString());
    dataMap.put("PRINT_METHOD", getPrintMethod().toString());
    dataMap.put("PRINT_MODE", getPrintMode().toString());
    dataMap.put("ODOMETER_TOTAL_LABEL_COUNT", String.valueOf(getOdometerTotalLabelCount()));
    dataMap.put("ODOMETER_MEDIAMARKER_COUNT_ONE", String.valueOf(getOdometerMarkerCountOne()));
    dataMap.put("ODOMETER_MEDIAMARKER_COUNT_TWO", String.valueOf(getOdometerMarkerCountTwo()));
    dataMap.put("NUMBER_LABELS_REMAIN_IN_BATCH", String.valueOf(getNumberOfLabelsRemainingInBatch()));
    dataMap.put("NUMBER_LABELS_QUEUED", String.valueOf(getNumberOfLabelsQueued()));
    dataMap.put("ZBI_ENABLED", getZbiEnabled() ? "true" : "false");
    dataMap.put("ZBI_STATE", getZbiState().toString());
    dataMap.put("ZBI_MAJOR_VER", String.valueOf(getZbiMajorVersion()));
    dataMap.put("ZBI_MINOR_VER", String.valueOf(getZbiMinorVersion()));

    // Advanced discovery version 1 and later adds the print head width
    if (tempAdvancedDiscoveryVer >= 1) {
      dataMap.put("PRINT_HEAD_WIDTH", String.valueOf(getPrintHeadWidth()));
    }

    // Advanced discovery version 2 and later adds the JSON port and Link-OS version
    if (tempAdvancedDiscoveryVer >= 2) {
      dataMap.put("JSON_PORT_NUMBER", String.valueOf(getJsonPort()));
      dataMap.put("LINK_OS_MAJOR_VER", String.valueOf(getLinkOsMajorVer()));
      dataMap.put("LINK_OS_MINOR_VER", String.valueOf(getLinkOsMinorVer()));
    }

    // Status comes only from the error bits, which getPortStatus parses again rather than reusing
    // the ERRORS entry.
    dataMap.put("PORT_STATUS", getPortStatus().toString());

    // These items cannot be filled from the packet so leave them empty
    dataMap.put("PRODUCT_NUMBER", "");
    dataMap.put("PORT_NAME", "");
    dataMap.put("DATE_CODE", "");

    return dataMap;
  }

  private int getDiscoveryVersion() {
    return PacketParsingUtil.byte2int(rawDiscoveryPacket[DISCOVERY_VERSION_OFFSET]);
  }

  private String getDnsDomain() {
    return PacketParsingUtil.parseGeneralString(rawDiscoveryPacket, DNS_DOMAIN_OFFSET, DNS_DOMAIN_SIZE);
  }

  private short getDotsPerDotRow() {
    return (short) PacketParsingUtil.parseInteger(rawDiscoveryPacket, DOTS_PER_DOT_ROW_OFFSET, DOTS_PER_DOT_ROW_SIZE);
  }

  private short getDotsPerMM() {
    return (short) PacketParsingUtil.parseInteger(rawDiscoveryPacket, DOTS_PER_MM_OFFSET, DOTS_PER_MM_SIZE);
  }

  /**
   * Merges the three error segments into one set.
   */
  private Set<PrinterError> getErrors() {
    int tempErrorsSegment0;
    int tempErrorsSegment1;
    int tempErrorsSegment2;

    tempErrorsSegment0 = PacketParsingUtil.parseInteger(rawDiscoveryPacket, ERRORS_SEGMENT0_OFFSET, ERRORS_SEGMENT0_SIZE);
    tempErrorsSegment1 = PacketParsingUtil.parseInteger(rawDiscoveryPacket, ERRORS_SEGMENT1_OFFSET, ERRORS_SEGMENT1_SIZE);
    tempErrorsSegment2 = PacketParsingUtil.parseInteger(rawDiscoveryPacket, ERRORS_SEGMENT2_OFFSET, ERRORS_SEGMENT2_SIZE);

    // The set from segment 0 is extended in place by the other two segments, so
    // getEnumSetFromBitmask must return a mutable set. Each segment is decoded with its own index,
    // so the same bit in different segments maps to different errors.
    Set<PrinterError> errors = PrinterError.getEnumSetFromBitmask(0, tempErrorsSegment0);

    errors.addAll(PrinterError.getEnumSetFromBitmask(1, tempErrorsSegment1));
    errors.addAll(PrinterError.getEnumSetFromBitmask(2, tempErrorsSegment2));

    return errors;
  }

  private String getFirmwareVersion() {
    return PacketParsingUtil.parseGeneralString(rawDiscoveryPacket, FW_VERSION_OFFSET, FW_VERSION_SIZE);
  }

  private String getGateway() {
    return PacketParsingUtil.parseAddress(rawDiscoveryPacket, GATEWAY_OFFSET, GATEWAY_SIZE);
  }

  private IPAquisitionProtocol getIpAcquisitionProtocol() {
    return IPAquisitionProtocol.intToEnum(PacketParsingUtil.parseInteger(rawDiscoveryPacket, IP_ACQUISITION_PROTO_OFFSET, IP_ACQUISITION_PROTO_SIZE));
  }

  private String getIpAddress() {
    return PacketParsingUtil.parseAddress(rawDiscoveryPacket, IP_ADDRESS_OFFSET, IP_ADDRESS_SIZE);
  }

  private int getJsonPort() {
    return PacketParsingUtil.parseInteger(rawDiscoveryPacket, JSON_PORT_OFFSET, JSON_PORT_SIZE);
  }

  private short getLabelLength() {
    return (short) PacketParsingUtil.parseInteger(rawDiscoveryPacket, LABEL_LENGTH_OFFSET, LABEL_LENGTH_SIZE);
  }

  private short getLabelWidth() {
    return (short) PacketParsingUtil.parseInteger(rawDiscoveryPacket, LABEL_WIDTH_OFFSET, LABEL_WIDTH_SIZE);
  }

  private int getLinkOsMajorVer() {
    return PacketParsingUtil.byte2int(rawDiscoveryPacket[LINK_OS_MAJOR_VER_OFFSET]);
  }

  private int getLinkOsMinorVer() {
    return PacketParsingUtil.byte2int(rawDiscoveryPacket[LINK_OS_MINOR_VER_OFFSET]);
  }

  private String getLocation() {
    return PacketParsingUtil.parseGeneralString(rawDiscoveryPacket, LOCATION_OFFSET, LOCATION_SIZE);
  }

  private String getMacAddress() {
    return PacketParsingUtil.parseGeneralByte(rawDiscoveryPacket, MAC_ADDRESS_OFFSET, MAC_ADDRESS_SIZE);
  }

  private PrinterMediaType getMediaType() {
    return PrinterMediaType.intToEnum(PacketParsingUtil.parseInteger(rawDiscoveryPacket, MEDIA_TYPE_OFFSET, MEDIA_TYPE_SIZE));
  }

  private int getNumberOfLabelsQueued() {
    return PacketParsingUtil.parseInteger(rawDiscoveryPacket, LABELS_QUEUED_OFFSET, LABELS_QUEUED_SIZE);
  }

  private int getNumberOfLabelsRemainingInBatch() {
    return PacketParsingUtil.parseInteger(rawDiscoveryPacket, NUM_OF_LABELS_IN_BATCH_OFFSET, NUM_OF_LABELS_IN_BATCH_SIZE);
  }

  private int getOdometerMarkerCountOne() {
    return PacketParsingUtil.parseInteger(rawDiscoveryPacket, ODOMETER_MARKER_ONE_OFFSET, ODOMETER_MARKER_ONE_SIZE);
  }

  private int getOdometerMarkerCountTwo() {
    return PacketParsingUtil.parseInteger(rawDiscoveryPacket, ODOMETER_MARKER_TWO_OFFSET, ODOMETER_MARKER_TWO_SIZE);
  }

  private int getOdometerTotalLabelCount() {
    return PacketParsingUtil.parseInteger(rawDiscoveryPacket, ODOMETER_TOTAL_OFFSET, ODOMETER_TOTAL_SIZE);
  }

  private int getPort() {
    return PacketParsingUtil.parseInteger(rawDiscoveryPacket, PORT_OFFSET, PORT_SIZE);
  }

  /**
   * Derives a single port status from the decoded error set.
   */
  private PrinterPortStatus getPortStatus() {
    PrinterPortStatus tempPortStatus;

    Set<PrinterError> errors = getErrors();

    // Checks run in priority order: an open head wins over media out, which wins over a feed
    // error. Any other non-empty error set gives PRINTER_ERROR, and only an empty set gives
    // ONLINE. Warnings never affect the result.
    if(errors.contains(PrinterError.HEAD_OPEN)) {
      tempPortStatus = PrinterPortStatus.DOOR_OPEN;
    } else if(errors.contains(PrinterError.MEDIA_OUT)) {
      tempPortStatus = PrinterPortStatus.PAPER_OUT;
    } else if(errors.contains(PrinterError.PAPER_FEED_ERROR)) {
      tempPortStatus = PrinterPortStatus.PAPER_JAMMED;
    } else if(errors.size() == 0) {
      tempPortStatus = PrinterPortStatus.ONLINE;
    } else {
      tempPortStatus = PrinterPortStatus.PRINTER_ERROR;
    }

    return tempPortStatus;
  }

  private DiscoveredPrinterLanguage getPrimaryLanguage() {
    return DiscoveredPrinterLanguage.intToEnum(PacketParsingUtil.parseInteger(rawDiscoveryPacket, PRIMARY_LANGUAGE_OFFSET, PRIMARY_LANGUAGE_SIZE));
  }

  private int getPrintHeadWidth() {
    return PacketParsingUtil.parseInteger(rawDiscoveryPacket, PRINT_HEAD_WIDTH_OFFSET, PRINT_HEAD_WIDTH_SIZE);
  }

  private PrintMethod getPrintMethod() {
    return PrintMethod.intToEnum(PacketParsingUtil.parseInteger(rawDiscoveryPacket, PRINT_METHOD_OFFSET, PRINT_METHOD_SIZE));
  }

  private PrintMode getPrintMode() {
    return PrintMode.intToEnum(PacketParsingUtil.parseInteger(rawDiscoveryPacket, PRINT_MODE_OFFSET, PRINT_MODE_SIZE));
  }

  private String getProductName() {
    return PacketParsingUtil.parseGeneralString(rawDiscoveryPacket, PRODUCT_NAME_OFFSET, PRODUCT_NAME_SIZE);
  }

  private String getSubnetMask() {
    return PacketParsingUtil.parseAddress(rawDiscoveryPacket, SUBNET_MASK_OFFSET, SUBNET_MASK_SIZE);
  }

  private String getSystemName() {
    return PacketParsingUtil.parseGeneralString(rawDiscoveryPacket, SYSTEM_NAME_OFFSET, SYSTEM_NAME_SIZE);
  }

  /**
   * Derived from the acquisition protocol; nothing is read from the packet directly.
   */
  private boolean getUsingNetProtocol() {
    return (getIpAcquisitionProtocol() != IPAquisitionProtocol.STATIC);
  }

  private Set<PrinterWarning> getWarnings() {
    int tempWarningsSegment0;
    int tempWarningsSegment1;
    int tempWarningsSegment2;

    tempWarningsSegment0 = PacketParsingUtil.parseInteger(rawDiscoveryPacket, WARNINGS_SEGMENT0_OFFSET, WARNINGS_SEGMENT0_SIZE);
    tempWarningsSegment1 = PacketParsingUtil.parseInteger(rawDiscoveryPacket, WARNINGS_SEGMENT1_OFFSET, WARNINGS_SEGMENT1_SIZE);
    tempWarningsSegment2 = PacketParsingUtil.parseInteger(rawDiscoveryPacket, WARNINGS_SEGMENT2_OFFSET, WARNINGS_SEGMENT2_SIZE);

    // Built the same way as getErrors: segment 0's set is extended in place with segments 1 and 2.
    Set<PrinterWarning> warnings = PrinterWarning.getEnumSetFromBitmask(0, tempWarningsSegment0);

    warnings.addAll(PrinterWarning.getEnumSetFromBitmask(1, tempWarningsSegment1));
    warnings.addAll(PrinterWarning.getEnumSetFromBitmask(2, tempWarningsSegment2));

    return warnings;
  }

  private boolean getZbiEnabled() {
    return PacketParsingUtil.parseBoolean(rawDiscoveryPacket, ZBI_ENABLED_OFFSET, ZBI_ENABLED_SIZE);
  }

  /**
   * Returns the raw byte rather than going through byte2int like the other single-byte fields.
   */
  private int getZbiMajorVersion() {
    return rawDiscoveryPacket[ZBI_MAJOR_VERSION_OFFSET];
  }

  private int getZbiMinorVersion() {
    return rawDiscoveryPacket[ZBI_MINOR_VERSION_OFFSET];
  }

  private ZbiState getZbiState() {
    return ZbiState.intToEnum(PacketParsingUtil.parseInteger(rawDiscoveryPacket, ZBI_STATE_OFFSET, ZBI_STATE_SIZE));
  }

  /**
   * Joins with a bare comma and no spaces, in the set's iteration order. An empty set gives an
   * empty string, and a single element gives no comma.
   */
  private String iterateSetAndStringConcatValues(Set<?> set) {
    StringBuilder builder = new StringBuilder();
    Iterator<?> iterator = set.iterator();
    while (iterator.hasNext()) {
      builder.append(iterator.next().toString());
      if (iterator.hasNext()) {
        builder.append(",");
      }
    }
    return builder.toString();
  }

  /**
   * Shared helper for reading a PrinterInterface from any offset and width.
   */
  private PrinterInterface parseNetworkInterface(byte[] dataArray, int index, int size) {
    return PrinterInterface.intToEnum(PacketParsingUtil.parseInteger(dataArray, index, size));
  }

  public DiscoveredPrinterNetwork getDiscoveredPrinterNetworkAdvanced() throws DiscoveryPacketDecodeException {
    // The length check runs before any field is read, so a packet shorter than MIN_PACKET_SIZE
    // throws before decoding starts. A null packet fails here on the length access.
    if (rawDiscoveryPacket.length < MIN_PACKET_SIZE) {
      throw new DiscoveryPacketDecodeException("Unable to parse the supplied discovery packet due to an invalid discovery packet length");
    }

    return new DiscoveredPrinterNetwork(getDiscoveryDataMap());
  }
}
