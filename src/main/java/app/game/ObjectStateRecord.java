/*
 * Data entry whose type is always 3 and whose subtype is its category. It carries a source and
 * starting x and y as shorts.
 */
package app.game;

public final class ObjectStateRecord extends AbstractDataEntry {
    public byte category;
    public TextCategory source;
    public short startX;
    public short startY;

    public ObjectStateRecord(final byte category, final TextCategory source, final short startX, final short startY) {
        this.category = category;
        this.source = source;
        this.startX = startX;
        this.startY = startY;
    }

    @Override
    public final byte getType() {
        return 3;
    }

    @Override
    public final byte getSubtype() {
        return category;
    }
}
