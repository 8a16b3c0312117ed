/*
 * Dumps one discovery packet from a file: main reads every byte, decodes them with the advanced
 * decoder, and copies the field map into a TreeMap so the keys print in String order.
 */
import com.zebra.sdk.printer.discovery.internal.DiscoveryPacketDecodeException;
import com.zebra.sdk.printer.discovery.internal.DiscoveryPacketDecoderAdvanced;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Map;
import java.util.TreeMap;

// Decodes the advanced discovery packet in the file named by the first argument and prints its
// fields as KEY=value, one a line, sorted by key
public class DecodePacket {
  public static void main(String[] aArgs) throws Exception {
    byte[] tempPacket = Files.readAllBytes(Paths.get(aArgs[0]));
    try {
      Map<String, String> tempFields = new TreeMap<>(new DiscoveryPacketDecoderAdvanced(tempPacket).getDiscoveredPrinterNetworkAdvanced().getDiscoveryDataMap());
      for (Map.Entry<String, String> tempField : tempFields.entrySet()) {
        System.out.println(tempField.getKey() + "=" + tempField.getValue());
      }
    } catch (DiscoveryPacketDecodeException e) {
      // Only decode failures are handled here; a missing argument or an unreadable file escapes
      // main as an uncaught exception instead.
      System.err.println(e.getMessage());
      System.exit(1);
    }
  }
}
