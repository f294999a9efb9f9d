/*
 * Parses one container from a ByteBuffer at its current position and returns null when any section
 * check fails. It checks the header's size against the buffer, reads the section the code reports
 * as JNT0 with its name, then reads the JAC section's segment table and builds one Segment per
 * offset. jacBase, startOffset and endOffset are static, so each parse overwrites them and the
 * getters report the last parse.
 */
package app.game;

import java.nio.ByteBuffer;

public final class BcaModelLoader extends AssetFile {
    public static int jacBase;
    public static int startOffset;
    public static int endOffset;
    public Segment[] segments;
    public int segmentCount;
    public String name;

    static {
        String logName = BcaModelLoader.class.getName();
        LoggerFactory.getInstance().getLogger(logName);
    }

    public static BcaModelLoader parse(ByteBuffer buffer) {
        short cnt;
        int start = buffer.position();
        int magic = buffer.getInt();
        if (magic != 809583426) {
            return null;
        }
        buffer.getShort();
        buffer.getShort();
        int totalSize = buffer.getInt();
        // totalSize counts from the start position, so a buffer that ends before start + totalSize
        // fails.
        if (buffer.limit() - start < totalSize) {
            System.out.println("BCA0: wrong filesize");
            return null;
        }
        buffer.getShort();
        cnt = buffer.getShort();
        // Section offsets are read only to advance the buffer; the next section is read right
        // after them.
        int[] sectionOffsets = new int[cnt];
        for (short i = 0; i < cnt; i = (short) (i + 1)) {
            sectionOffsets[i] = buffer.getInt();
        }
        buffer.position();
        magic = buffer.getInt();
        if (magic != 810831434) {
            System.out.println("Expected JNT0 section.");
            return null;
        }
        buffer.getInt();
        buffer.get();
        buffer.get();
        buffer.getShort();
        buffer.getShort();
        buffer.getShort();
        buffer.getInt();
        buffer.getShort();
        buffer.getShort();
        buffer.getShort();
        buffer.getShort();
        buffer.getShort();
        buffer.getShort();
        BcaModelLoader model = new BcaModelLoader();
        // Fixed 16-byte name field; trim drops space and NUL padding at either end.
        byte[] nameBytes = new byte[16];
        buffer.get(nameBytes);
        model.name = new String(nameBytes).trim();
        jacBase = buffer.position();
        magic = buffer.getInt();
        if (magic != 1128333386) {
            System.out.println("Expected JAC section.");
            return null;
        }
        model.segmentCount = buffer.getShort();
        cnt = buffer.getShort();
        buffer.getInt();
        // Both offsets are stored relative to the JAC section and made absolute by adding jacBase.
        startOffset = buffer.getInt() + jacBase;
        endOffset = buffer.getInt() + jacBase;
        int[] segmentOffsets = new int[cnt];
        for (short i = 0; i < cnt; i = (short) (i + 1)) {
            segmentOffsets[i] = buffer.getShort();
        }
        buffer.position();
        model.segments = new Segment[cnt];
        for (short i = 0; i < cnt; i = (short) (i + 1)) {
            buffer.position(jacBase + segmentOffsets[i]);
            // Each Segment is read at jacBase plus its 16-bit offset, using the segment count from
            // the JAC header.
            model.segments[i] = new Segment(buffer, model.segmentCount);
        }
        // Leaves the buffer just past this file wherever segment parsing stopped, so a caller can
        // parse what follows.
        buffer.position(start + totalSize);
        return model;
    }

    public static int getJacBase() {
        return jacBase;
    }

    public static int getStartOffset() {
        return startOffset;
    }

    public static int getEndOffset() {
        return endOffset;
    }
}
