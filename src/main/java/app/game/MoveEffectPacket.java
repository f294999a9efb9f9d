/*
 * Outgoing packet that writes a move-effect record into a ByteBuffer. Each constructor fixes a
 * category and sets power, value and flags, leaving value and flags at 0 where it takes none; the
 * item form also keeps the item in extra. decode() writes a packed position byte, then the
 * category code, then a payload whose shape depends on the category's ordinal.
 */
package app.game;

import java.nio.ByteBuffer;

public final class MoveEffectPacket extends BufferedPacketHandler
{
    public GridPos user;

    public final MoveCategory category;

    public final short power;

    public final int value;

    public final byte flags;

    public SortedItem extra;

    public MoveEffectPacket(final GridPos user, final MoveCategory category, final short power) {
        super(50);
        this.user = user;
        this.category = category;
        this.power = power;
        this.value = 0;
        this.flags = 0;
    }

    public MoveEffectPacket(final GridPos user, final MoveCategory category) {
        super(50);
        this.user = user;
        this.category = category;
        this.power = 0;
        this.value = 0;
        this.flags = 0;
    }

    /**
     * power comes from the item's getFlags() result, and the item itself is kept in extra.
     */
    public MoveEffectPacket(final GridPos user, final SortedItem item, final int value, final byte flags) {
        super(50);
        this.user = user;
        this.category = MoveCategory.NONE;
        this.power = item.getFlags();
        this.value = value;
        this.flags = flags;
        this.extra = item;
    }

    public MoveEffectPacket(final GridPos user, final short power, final byte flags) {
        super(50);
        this.user = user;
        this.category = MoveCategory.STATUS;
        this.power = power;
        this.value = 0;
        this.flags = flags;
    }

    public MoveEffectPacket(final GridPos user) {
        super(50);
        this.user = user;
        this.category = MoveCategory.NONE;
        this.power = 1287;
        this.value = 0;
        this.flags = 0;
    }

    @Override
    public final void decode(final CompressedSession session, final ByteBuffer byteBuffer) {
        final GridPos user = this.user;
        // Position packed into one byte: x in the low nibble, y in the high nibble
        byte packed;
        if (user == null) {
            // A null user writes 0, the same byte as col 0, row 0.
            packed = 0;
        }
        else {
            // col keeps its low 4 bits, and the byte cast keeps only the low 4 bits of row, so col
            // 3, row 2 gives 0x23.
            packed = (byte)(user.col & 0xF | user.row << 4);
        }
        byteBuffer.put(packed);
        byteBuffer.put(this.category.code);
        // Ordinal 0 writes power and flags, 1 writes power, value and flags, 2 writes power only,
        // and any other ordinal writes nothing more; ordinal 1 gives 1 + 1 + 2 + 4 + 1 = 9 bytes.
        switch (this.category.ordinal()) {
            case 0: {
                byteBuffer.putShort(this.power);
                break;
            }
            case 1: {
                byteBuffer.putShort(this.power);
                byteBuffer.putInt(this.value);
                break;
            }
            case 2: {
                byteBuffer.putShort(this.power);
                return;
            }
            default: {
                return;
            }
        }
        // Reached only by the cases that break, ordinals 0 and 1.
        byteBuffer.put(this.flags);
    }
}
