/*
 * Parses one item record from the ROM at a given offset. It reads a header whose layout depends on
 * the format byte, then resolves the name strings through the string table and walks a list of
 * flagged child pointers. The descriptor lookup maps the item type to a fixed record id in the
 * shared record parser. The display name falls back to that descriptor's label when the alternate
 * name is empty.
 */
package app.game;

import java.nio.ByteBuffer;
import java.util.ArrayList;

public final class ItemDef {
    public byte type;
    public byte format;
    public byte category;
    public byte flags = -1;
    public short id = -1;
    public int nameOffset = 0;
    public int altNameOffset = 0;
    public int childOffset = 0;
    public String name;
    public String altName;
    public ArrayList children = new ArrayList();

    public ItemDef(GbaRom rom, byte type, int offset) {
        ByteBuffer buffer = rom.duplicateBuffer();
        buffer.position(offset);
        this.type = type;
        this.category = rom.getSaveFlag();
        this.format = buffer.get();
        // Only format 4 keeps its second byte as flags; every other format skips that byte, so
        // flags stays -1.
        if (this.format != 4) {
            buffer.get();
        } else {
            this.flags = buffer.get();
        }

        this.id = buffer.getShort();
        // Formats 2 and 5 carry an extra 4-byte field that is read and dropped, which shifts every
        // later pointer by 4 bytes.
        if (this.format == 2 || this.format == 5) {
            buffer.getInt();
        }

        // Pointers are stored with a flag bit set; clearFlag strips it so that the value can be
        // used as a buffer position.
        this.nameOffset = FlaggedId.clearFlag(buffer.getInt());
        // Format 2 has no alternate-name pointer and format 3 has no child pointer, so those
        // offsets keep their default of 0.
        if (this.format != 2) {
            this.altNameOffset = FlaggedId.clearFlag(buffer.getInt());
        }

        if (this.format != 3) {
            this.childOffset = FlaggedId.clearFlag(buffer.getInt());
        }

        ByteBuffer nameBuffer = rom.duplicateBuffer();
        this.name = StringTable2.readString(this.getNameOffset(), nameBuffer);
        // Format 2 has no alternate-name pointer in the ROM, so it takes the label of record 519
        // in category 1 instead.
        if (this.format == 2) {
            this.altName = RecordParser.getInstance().getRecord((byte) 1, (short) 519).getLabel();
        } else {
            ByteBuffer altNameBuffer = rom.duplicateBuffer();
            this.altName = StringTable2.readString(this.getAltNameOffset(), altNameBuffer);
        }

        // A child offset of 0, which formats without a child pointer always have, means the list
        // walk is skipped.
        if (this.childOffset > 0) {
            buffer.position(this.childOffset);

            // child entries continue while the pointer carries the flag bit
            while (true) {
                // Each entry is 8 bytes: a pointer and two shorts that are discarded. The
                // terminating entry, whose pointer lacks the flag, is still consumed in full
                // before the loop exits.
                int pointer = buffer.getInt();
                buffer.getShort();
                buffer.getShort();
                if (!FlaggedId.hasFlag(pointer)) {
                    break;
                }

                int childAddress = FlaggedId.clearFlag(pointer);
                this.children.add(new BoundsChecker(childAddress, rom));
            }
        }

    }

    public final byte getType() {
        return this.type;
    }

    public final byte getCategory() {
        return this.category;
    }

    public final byte getFlags() {
        return this.flags;
    }

    public final short getId() {
        return this.id;
    }

    public final int getNameOffset() {
        return this.nameOffset;
    }

    public final int getAltNameOffset() {
        return this.altNameOffset;
    }

    public final String getName() {
        return this.name;
    }

    public final String getDisplayName() {
        // The alternate name wins unless it is empty and a descriptor exists; getDescriptor is
        // called a second time to read the label.
        return this.altName.isEmpty() && this.getDescriptor() != null ? this.getDescriptor().getLabel() : this.altName;
    }

    public final Descriptor getDescriptor() {
        RecordParser parser = RecordParser.INSTANCE;
        byte category = this.category;
        int recordId;
        // Types 4, 5 and 9 to 20 map to fixed ids; for example, type 9 gives 265. Types 6 to 8 and
        // any other type fall to -1, which is looked up as short -1.
        switch (this.type) {
            case 4:
                recordId = 519;
                break;
            case 5:
                recordId = 269;
                break;
            case 6:
            case 7:
            case 8:
            default:
                recordId = -1;
                break;
            case 9:
                recordId = 265;
                break;
            case 10:
                recordId = 266;
                break;
            case 11:
                recordId = 267;
                break;
            case 12:
                recordId = 268;
                break;
            case 13:
                recordId = 270;
                break;
            case 14:
                recordId = 271;
                break;
            case 15:
                recordId = 272;
                break;
            case 16:
                recordId = 261;
                break;
            case 17:
                recordId = 262;
                break;
            case 18:
                recordId = 263;
                break;
            case 19:
                recordId = 264;
                break;
            case 20:
                recordId = 335;
        }

        return parser.getRecord(category, (short) recordId);
    }
}
