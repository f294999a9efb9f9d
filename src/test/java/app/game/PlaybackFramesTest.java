package app.game;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class PlaybackFramesTest {

    private static NamedPattern threeFrames() {
        // Frames last 0.05 s, so time 0.22 is frame 4.
        return new NamedPattern("walk", new Quad[] {null, null, null});
    }

    @Test
    void picksTheFrameByPlayModeAndLooping() {
        NamedPattern pattern = threeFrames();
        Object[] frames = {"a", "b", "c"};
        pattern.setKeyFrames(frames);
        // Normal: stops on the last frame; looping turns it into loop: 4 % 3 = 1.
        assertEquals("c", pattern.getKeyFrame(0.22F, false));
        assertEquals("b", pattern.getKeyFrame(0.22F, true));
        // Reversed counts down from the last frame and stops on the first; looping wraps.
        pattern.playMode = 2;
        assertEquals("a", pattern.getKeyFrame(0.22F, false));
        assertEquals("b", pattern.getKeyFrame(0.22F, true));
        // Ping-pong runs 0 1 2 1 0 1 ...
        pattern.playMode = 5;
        assertEquals("c", pattern.getKeyFrame(0.12F, true));
        assertEquals("a", pattern.getKeyFrame(0.22F, true));
        // The play mode is restored after each call.
        assertEquals(5, pattern.playMode);
    }
}
