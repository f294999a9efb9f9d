package app.game;

import java.nio.ByteBuffer;

/**
 * One joint's track of a joint animation file (BcaModelLoader, BCA0): its flag word and the
 * joint it moves, read at the track's offset. The transform keys that follow are not read, as
 * SpriteBuilder.toTrack takes only the animation's length.
 */
public final class Segment {
    public final int flags;
    public final int joint;

    public Segment(ByteBuffer buffer, int frameCount) {
        this.flags = buffer.getShort() & 0xFFFF;
        buffer.get();
        this.joint = buffer.get() & 0xFF;
    }
}
