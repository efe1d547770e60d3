package unnamed;

import java.io.IOException;
import java.nio.MappedByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/** Stand-in for EmojiCompat's metadata reader: reads an OpenType font's table directory. */
public final class MetadataReader {
    // Table tag -> {offset, length}.
    public static Map<String, int[]> read(MappedByteBuffer buffer) throws IOException {
        int version = buffer.getInt(0);
        // sfnt versions: 0x00010000 (TrueType), 'OTTO' (CFF), 'true' (Apple).
        if (version != 0x00010000 && version != 0x4F54544F && version != 0x74727565) {
            throw new IOException("not a font: sfnt version 0x" + Integer.toHexString(version));
        }
        int count = buffer.getShort(4) & 0xFFFF;
        Map<String, int[]> tables = new LinkedHashMap<>();
        // The 12-byte header is followed by 16-byte table records: tag, checksum, offset, length.
        for (int i = 0, at = 12; i < count; i++, at += 16) {
            byte[] tag = new byte[4];
            buffer.position(at);
            buffer.get(tag);
            tables.put(new String(tag, StandardCharsets.US_ASCII), new int[]{buffer.getInt(at + 8), buffer.getInt(at + 12)});
        }
        return tables;
    }
}
