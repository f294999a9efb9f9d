/*
 * Tests AnimationController.step on single EffectState layers and AnimationController.sample on
 * keyframe lists. As layer() sets them up, frameCount holds the loops left (-1 for endless),
 * offsetX the speed, scale the duration, offsetY the current time, and source the listener told of
 * loops and ends.
 */
package app.game;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class AnimationControllerTest {

    /** Counts the loops (onCancel) and ends (onAccept) it hears. */
    private static final class Counter implements PanelListener {
        int loops;
        int ends;

        @Override
        public void onAccept() {
            this.ends++;
        }

        @Override
        public void onCancel() {
            this.loops++;
        }
    }

    private static EffectState layer(int loops, float speed, float duration, PanelListener listener) {
        EffectState state = new EffectState();
        state.sprite = new AnimationTrack();
        state.frameCount = loops;
        state.offsetX = speed;
        state.scale = duration;
        state.source = listener;
        return state;
    }

    @Test
    void endlessLayerWrapsAndReportsEachLoop() {
        Counter counter = new Counter();
        EffectState state = layer(-1, 1.0F, 1.0F, counter);
        // 2.25 s at speed 1 over a 1 s layer passes the end twice, so the time wraps to 0.25, two
        // loops are reported and frameCount stays -1.
        AnimationController.step(state, 2.25F);
        assertEquals(0.25F, state.offsetY, 1e-5F);
        assertEquals(2, counter.loops);
        assertEquals(0, counter.ends);
        assertEquals(-1, state.frameCount);
    }

    @Test
    void playedOnceStopsAtItsEndAndReportsItOnce() {
        Counter counter = new Counter();
        EffectState state = layer(1, 2.0F, 1.0F, counter);
        // At speed 2, 0.75 s moves 1.5 against a duration of 1, so the time clamps to 1, the
        // single loop count drops to 0 and one end is reported.
        AnimationController.step(state, 0.75F);
        assertEquals(1.0F, state.offsetY, 1e-5F);
        assertEquals(0, state.frameCount);
        assertEquals(1, counter.ends);
        // A finished layer no longer moves.
        AnimationController.step(state, 0.5F);
        assertEquals(1.0F, state.offsetY, 1e-5F);
        assertEquals(1, counter.ends);
    }

    @Test
    void backwardsLayerEndsAtItsStart() {
        Counter counter = new Counter();
        EffectState state = layer(1, -1.0F, 1.0F, counter);
        state.offsetY = 0.5F;
        // Speed -1 from time 0.5 runs back past 0 within the second and clamps at 0.
        AnimationController.step(state, 1.0F);
        assertEquals(0.0F, state.offsetY, 1e-5F);
        assertEquals(1, counter.ends);
    }

    @Test
    void keyframesAreInterpolatedBetweenTheirTimes() {
        ObjectList frames = new ObjectList();
        frames.add(new Keyframe(0.0F, new Vector3(0.0F, 0.0F, 0.0F)));
        frames.add(new Keyframe(1.0F, new Vector3(4.0F, 2.0F, 0.0F)));
        frames.add(new Keyframe(2.0F, new Vector3(4.0F, 2.0F, 8.0F)));
        Vector3 out = new Vector3();
        // 0.5 lies halfway between the keys at 0 and 1, giving half of (4, 2, 0).
        AnimationController.sample(frames, 0.5F, out);
        assertEquals(new Vector3(2.0F, 1.0F, 0.0F), out);
        // 1.5 is halfway from the key at 1 to the key at 2, so z is halfway from 0 to 8.
        AnimationController.sample(frames, 1.5F, out);
        assertEquals(new Vector3(4.0F, 2.0F, 4.0F), out);
        // Past the last key the last value holds.
        AnimationController.sample(frames, 5.0F, out);
        assertEquals(new Vector3(4.0F, 2.0F, 8.0F), out);
    }
}
