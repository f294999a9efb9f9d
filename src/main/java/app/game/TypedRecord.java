/*
 * A data entry holding a type id, a flags byte and a short value, whose type and subtype are
 * always 1 and 2 whatever the fields hold.
 */
package app.game;

public final class TypedRecord extends AbstractDataEntry {
    public byte typeId;
    public short value;
    public byte flags;

    /**
     * The parameter order (typeId, flags, value) differs from the order the fields are declared
     * in.
     */
    public TypedRecord(byte typeId, byte flags, short value) {
        this.typeId = typeId;
        this.value = value;
        this.flags = flags;
    }

    @Override
    public final byte getType() {
        return 1;
    }

    @Override
    public final byte getSubtype() {
        return 2;
    }
}
