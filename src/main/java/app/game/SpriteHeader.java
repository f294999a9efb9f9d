package app.game;

import java.nio.ByteBuffer;

/**
 * Reads sixteen consecutive shorts after the BaseRecord part, keeping the structure, frame,
 * layout, page, team and status values.
 */
public final class SpriteHeader extends BaseRecord {

    public SpriteHeader(byte value, ByteBuffer buf, short length) {
        super(buf);
        this.structCount = buf.getShort();
        this.frameCount = buf.getShort();
        // The shorts that are not kept must still be read so that the later fields stay at their
        // offsets.
        buf.getShort();
        buf.getShort();
        buf.getShort();
        this.layout = buf.getShort();
        buf.getShort();
        Vector3 tmp = Orientations.VECTOR_FACTORY;
        buf.getShort();
        buf.getShort();
        buf.getShort();
        buf.getShort();
        buf.getShort();
        this.pageCount = buf.getShort();
        this.teamCount = buf.getShort();
        buf.getShort();
        this.statusId = buf.getShort();
    }
}
