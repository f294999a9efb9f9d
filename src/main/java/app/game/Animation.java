/*
 * Maps an elapsed state time to one of a fixed array of key frames according to a play mode. The
 * constructors copy or take the frames and can set the mode. getKeyFrame divides the time by
 * frameDuration and folds the resulting slot number into the array in the way the mode requires.
 * lastIndex and lastStateTime carry state from one call to the next, and LOOP_RANDOM relies on
 * them to keep showing the same frame within one slot.
 */
package app.game;

public final class Animation {
    public Object[] keyFrames;
    public float frameDuration;
    public int lastIndex;
    public float lastStateTime;
    public PlayMode playMode = PlayMode.NORMAL;

    public Animation(float frameDuration, ObjectList keyFrames) {
        this.frameDuration = frameDuration;
        // Creates an array with the same component type as the list's backing array and exactly
        // size slots, then fills it element by element from the list.
        Object[] frames = (Object[]) ArrayUtil.newArray(keyFrames.items.getClass().getComponentType(), keyFrames.size);
        int i = 0;

        for (int size = keyFrames.size; i < size; ++i) {
            Object frame = keyFrames.get(i);
            frames[i] = frame;
        }

        this.setKeyFrames(frames);
    }

    public Animation(float frameDuration, ObjectList keyFrames, PlayMode playMode) {
        this(frameDuration, keyFrames);
        this.setPlayMode(playMode);
    }

    public Animation(float frameDuration, Object... keyFrames) {
        this.frameDuration = frameDuration;
        this.setKeyFrames(keyFrames);
    }

    public final Object getKeyFrame(float stateTime) {
        int index;
        // A single frame is returned directly. This also keeps the ping-pong period, length*2-2,
        // from becoming zero.
        if (this.keyFrames.length == 1) {
            index = 0;
        } else {
            // The cast truncates toward zero. With frameDuration 0.1 and stateTime 0.35,
            // frameNumber is 3.
            int frameNumber = (int) (stateTime / this.frameDuration);
            switch (playMode) {
                case NORMAL:
                    frameNumber = Math.min(this.keyFrames.length - 1, frameNumber);
                    break;
                case LOOP:
                    frameNumber = frameNumber % this.keyFrames.length;
                    break;
                case LOOP_PINGPONG:
                    // With 4 frames the period is 6: slots 0..3 stay as they are, slot 4 maps to 2
                    // and slot 5 maps to 1, giving 0,1,2,3,2,1.
                    frameNumber = frameNumber % (this.keyFrames.length * 2 - 2);
                    if (frameNumber >= this.keyFrames.length) {
                        frameNumber = this.keyFrames.length - 2 - (frameNumber - this.keyFrames.length);
                    }
                    break;
                case LOOP_RANDOM:
                    // a new random frame is picked only when the frame slot changes
                    if ((int) (this.lastStateTime / this.frameDuration) != frameNumber) {
                        frameNumber = MathUtil3.randomInt(this.keyFrames.length - 1);
                        break;
                    }

                    frameNumber = this.lastIndex;
                    break;
                case REVERSED:
                    // Plays backwards once and then holds frame 0. With 4 frames, slots 0..3 give
                    // 3..0 and every later slot clamps to 0.
                    frameNumber = Math.max(this.keyFrames.length - frameNumber - 1, 0);
                    break;
                case LOOP_REVERSED:
                    // With 4 frames, slot 5 wraps to 1 and then mirrors to 2.
                    frameNumber = frameNumber % this.keyFrames.length;
                    frameNumber = this.keyFrames.length - frameNumber - 1;
                    break;
                default:
                    break;
            }

            // These are recorded only on the multi-frame path, and LOOP_RANDOM compares against
            // them on the next call.
            this.lastIndex = frameNumber;
            this.lastStateTime = stateTime;
            index = frameNumber;
        }

        return this.keyFrames[index];
    }

    public final void setKeyFrames(Object... keyFrames) {
        this.keyFrames = keyFrames;
        int length = keyFrames.length;
    }

    public final void setPlayMode(PlayMode playMode) {
        this.playMode = playMode;
    }
}
