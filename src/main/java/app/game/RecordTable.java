package app.game;

import java.nio.ByteBuffer;
import java.util.Iterator;
import java.util.function.Supplier;

/**
 * Reads a section header, a fixed-size entry per record, a 16-byte name per record, then each
 * record's body at its own offset from the section start.
 */
public final class RecordTable implements Iterable {

    public ObjectList items;

    public short count;

    public Placeholder meta;

    /**
     * Constructs a {@code RecordTable} with a single offset type of zero.
     *
     * @param buffer       Raw buffer containing the table data.
     * @param factory      Supplier producing new {@link PacketWriter2} instances.
     * @param sectionStart Absolute start offset of this section in the file.
     */
    public RecordTable(ByteBuffer buffer, Supplier factory, int sectionStart) {
        this(buffer, factory, sectionStart, 0);
    }

    /**
     * Constructs a {@code RecordTable} and parses all entries.
     *
     * @param buffer          Raw buffer containing the table data.
     * @param factory         Supplier producing new {@link PacketWriter2} instances.
     * @param sectionStart    Absolute start offset of this section in the file.
     * @param dataOffsetTypes Values passed to each entry's writeValues.
     */
    public RecordTable(ByteBuffer buffer, Supplier factory, int sectionStart, int... dataOffsetTypes) {
        PacketWriter2 newInstance;
        int i;
        int end;
        buffer.get();
        // The count is one unsigned byte, so it ranges 0..255 even when the byte is 0x80 or above.
        this.count = (short) (buffer.get() & 0xFF);
        buffer.getShort();
        buffer.getShort();
        buffer.getShort();
        buffer.getInt();
        this.items = new ObjectList(this.count);
        // With no entries, items stays empty, meta stays null and only the header has been
        // consumed.
        if (this.count <= 0) {
            return;
        }
        for (int index = 0; index < this.count; index++) {
            buffer.getInt();
        }
        this.meta = new Placeholder();
        buffer.getShort();
        buffer.getShort();
        for (i = 0; i < this.count; i++) {
            newInstance = (PacketWriter2) factory.get();
            newInstance.writeValues(buffer, dataOffsetTypes);
            this.items.add(newInstance);
        }
        // entry names, 16 bytes each
        for (int index = 0; index < this.count; index++) {
            byte[] nameBytes = new byte[16];
            buffer.get(nameBytes);
            final PacketWriter2 baseTable = (PacketWriter2) this.items.get(index);
            // The name is decoded with the platform default charset; trim drops the zero or space
            // padding at either end.
            baseTable.label = new String(nameBytes).trim();
        }
        // Saved so that after jumping to each entry's body the buffer ends up just past the name
        // table.
        end = buffer.position();
        for (int index = 0; index < this.count; index++) {
            PacketWriter2 baseTable;
            final int offset = (baseTable = (PacketWriter2) this.items.get(index)).sequence;
            // A negative offset means the entry has no body to read. Otherwise it becomes
            // absolute, e.g. section start 256 plus offset 32 gives position 288.
            if (offset >= 0) {
                baseTable.sequence = sectionStart + offset;
                buffer.position(baseTable.sequence);
                baseTable.onFlush(buffer);
            }
        }
        buffer.position(end);
    }

    public final PacketWriter2 getItem(int index) {
        return (PacketWriter2) this.items.get(index);
    }

    public final int size() {
        return this.items.size;
    }

    @Override
    public final Iterator iterator() {
        return this.items.iterator();
    }
}
