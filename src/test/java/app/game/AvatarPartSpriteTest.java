package app.game;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class AvatarPartSpriteTest {

    /** An animation record as the parts file holds it: mode, duration in ms, frame indexes. */
    private static TimedAnimation animation(int mode, int durationMs, byte... frames) {
        ByteBuffer buffer = ByteBuffer.allocate(4 + frames.length);
        buffer.put((byte) mode).putShort((short) durationMs).put((byte) frames.length).put(frames).flip();
        return new TimedAnimation(buffer);
    }

    @Test
    void aLoopingAnimationPicksAndPreparesItsFrame() {
        AvatarPartSprite part = new AvatarPartSprite(BodySlot.HAT, (short) 5, "hat", (short) 0, new short[0][], 2);
        List<Boolean> flushes = new ArrayList<>();
        for (int pose = 0; pose < 2; pose++) {
            AvatarPartCache cache = new AvatarPartCache(part, ErrorMode.IGNORE, (byte) 1);
            cache.pendingFlush = (p, mode, all) -> flushes.add(all);
            part.frames[pose][ErrorMode.IGNORE.code] = cache;
        }
        TimedAnimation looping = animation(2, 100, (byte) 0, (byte) 1);
        assertEquals(TimingMode.LOOPING, looping.mode);
        part.animations = new TimedAnimation[] {null, looping};

        // 0.25 s at 0.1 s a frame is slot 2, which wraps to frame 0 of the two.
        assertSame(part.frames[0][ErrorMode.IGNORE.code], part.getFrameAt(ErrorMode.IGNORE, true, 0.25f));
        assertEquals(List.of(), flushes);
        // 0.15 s is frame 1: it is made ready (all its frames) before it is returned.
        assertSame(part.frames[1][ErrorMode.IGNORE.code], part.getFrameAt(ErrorMode.IGNORE, true, 0.15f));
        assertEquals(List.of(true), flushes);
        // Without a one-shot animation the part stays on frame 0.
        assertSame(part.frames[0][ErrorMode.IGNORE.code], part.getFrameAt(ErrorMode.IGNORE, false, 0.15f));
        assertEquals(1, flushes.size());
    }

    @Test
    void aOneShotAnimationStopsOnItsLastFrame() {
        AvatarPartSprite part = new AvatarPartSprite(BodySlot.HAT, (short) 5, "hat", (short) 0, new short[0][], 2);
        for (int pose = 0; pose < 2; pose++) {
            AvatarPartCache cache = new AvatarPartCache(part, ErrorMode.IGNORE, (byte) 1);
            cache.pendingFlush = (p, mode, all) -> { };
            part.frames[pose][ErrorMode.IGNORE.code] = cache;
        }
        TimedAnimation once = animation(1, 100, (byte) 0, (byte) 1);
        part.animations = new TimedAnimation[] {once, null};

        // 0.25 s at 0.1 s a frame is past the two frames: the one-shot animation stays on frame 1.
        assertSame(part.frames[1][ErrorMode.IGNORE.code], part.getFrameAt(ErrorMode.IGNORE, false, 0.25f));
    }

    @Test
    void anAnimationOfMoreThan127FramesLoadsAndReachesItsLastFrame() {
        byte[] frames = new byte[200];
        frames[199] = 1;
        // The frame count byte is 200 (0xC8): read unsigned, all 200 frames load.
        TimedAnimation once = animation(1, 10, frames);
        assertEquals((byte) 1, once.animation.getKeyFrame(1.995f));
    }
}
