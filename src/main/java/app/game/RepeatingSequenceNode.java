/*
 * Plays its child draw commands in turn as one segment whose length is the sum of their stateFlags
 * durations, repeated repeatCount times, or endlessly when that is zero. render maps a time onto
 * the active child and passes it the shape that comes next; layer count and op code are maxima
 * over the children.
 */
package app.game;

public final class RepeatingSequenceNode extends DrawCommand {
    /**
     * Assertion status is read from SpriteFrame's class.
     */
    private static final boolean assertionsOff = !SpriteFrame.class.desiredAssertionStatus();
    public final DrawCommand[] children;
    public final int repeatCount;
    public final int segmentLength;

    public RepeatingSequenceNode(DrawCommand[] nodes, int repeats) {
        this.children = nodes;
        this.repeatCount = repeats;
        // With assertions on, negative repeats and an empty child array are rejected.
        if (!assertionsOff && repeats < 0) {
            throw new AssertionError();
        } else if (assertionsOff || nodes.length > 0) {
            for (DrawCommand child : nodes) {
                this.stateFlags += child.stateFlags;
            }
            this.segmentLength = this.stateFlags;
            // stateFlags becomes the total duration: segment times repeats, or Integer.MAX_VALUE
            // when endless.
            if (repeats == 0) {
                this.stateFlags = Integer.MAX_VALUE;
            } else {
                this.stateFlags = this.segmentLength * repeats;
            }
        } else {
            throw new AssertionError();
        }
    }

    @Override
    public final int layerCount() {
        int i = 0;
        for (DrawCommand child : this.children) {
            i = Math.max(i, child.layerCount());
        }
        return i;
    }

    @Override
    public final int opCode() {
        int i = 0;
        for (DrawCommand child : this.children) {
            i = Math.max(i, child.opCode());
        }
        return i;
    }

    @Override
    public final Transition getShape() {
        return this.children[0].getShape();
    }

    @Override
    public final void render(int time, Transition nextShape, int x, int y, int originX, int originY, SpriteFrame frame, TileRule rule) {
        int i = 0;
        if (this.segmentLength != 0) {
            int repetition = 0;
            if (this.repeatCount == 0) {
                time %= this.segmentLength;
            } else {
                repetition = time / this.segmentLength;
                // Past the end the time stays in the last repetition: segment 10, 3 repeats and
                // time 35 give 35 - 2*10 = 15.
                time -= Math.min(repetition, this.repeatCount - 1) * this.segmentLength;
            }
            DrawCommand current = null;
            while (true) {
                if (i >= this.children.length) {
                    break;
                }
                current = this.children[i];
                // Children are skipped while the time covers them, and zero-length ones always;
                // with durations 4 and 6, time 15 passes both and the last child is drawn at
                // leftover 5.
                if (time >= current.stateFlags || current.stateFlags <= 0) {
                    time -= current.stateFlags;
                    i++;
                    continue;
                }
                // the shape that follows the active child
                if (i + 1 < this.children.length) {
                    nextShape = this.children[i + 1].getShape();
                } else if (this.repeatCount == 0 || repetition + 1 < this.repeatCount) {
                    nextShape = getShape();
                }
                break;
            }
            if (current != null) {
                current.render(time, nextShape, x, y, originX, originY, frame, rule);
            }
        }
    }
}
