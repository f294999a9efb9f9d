/*
 * Actor that moves toward a target position and then places a pending unit on its lane's cell. The
 * constructor puts it on the cell from paths[lane]. syncPositions sets target to the current
 * translation. On each update, while a pending entry exists and its renderer's last move is at
 * least 500 ms old, each axis is stepped toward target. When an axis reaches target, finishPath
 * writes the lane cell onto the entry and clears it.
 */
package app.game;

public final class PathFollower extends Actor {
    public byte lane;
    public short[][] paths;
    public float elapsed;
    public Vector3 current;
    public Vector3 target;
    public ActiveEntry pending;
    public final ArenaScene2 owner;

    public PathFollower(final ArenaScene2 owner, final Actor parent, final byte lane, final short[][] paths) {
        super(parent);
        this.owner = owner;
        this.lane = lane;
        this.paths = paths;
        this.current = new Vector3();
        this.target = new Vector3();
        // Index 0 maps to x, index 1 to z and index 2 to y; for paths[lane] = {4, 6, 1} the
        // position is x 1.125, y 2.5, z 1.625.
        this.transform.setTranslation((float)paths[lane][0] * 0.25f + 0.125f, (float)paths[lane][2] * 0.25f * 10.0f, (float)paths[lane][1] * 0.25f + 0.125f);
    }

    public final void syncPositions() {
        this.transform.getTranslation(this.current);
        this.target.set(this.current);
    }

    // Refuses while the translation's y value is above the last value passed to update.
    @Override
    public final boolean canMove(final CameraBase camera) {
        // elapsed holds the last argument given to update, so before the first update it is 0 and
        // any positive height refuses.
        if (this.transform.val[13] > this.elapsed) {
            return false;
        }
        return super.canMove(camera);
    }

    // Steps each axis toward the target once the pending unit's last move is 500 ms old.
    @Override
    public final void update(final float elapsed) {
        this.elapsed = elapsed;
        // Without a pending entry nothing moves, even when current and target differ.
        if (this.pending != null && FrameClock.frameTime - this.pending.renderer.lastMoveTime >= 500L) {
            this.transform.getTranslation(this.current);
            // Each axis is skipped when isEqual reports it equal. Otherwise it moves by 2.5 ×
            // deltaTime, so with deltaTime 0.016 a step is 0.04, and an axis 0.1 away takes three
            // frames, the last one clamped to target.
            if (!MathUtil3.isEqual(this.current.y, this.target.y)) {
                if (this.current.y < this.target.y) {
                    final float y;
                    if ((y = this.current.y + GameContext2.network.deltaTime * 2.5f) >= this.target.y) {
                        this.current.y = this.target.y;
                        // When the y axis reaches target first, pending is released here; x and z
                        // still step this frame, but later frames no longer move because pending
                        // is null.
                        this.finishPath();
                    }
                    else {
                        this.current.y = y;
                    }
                }
                else if (this.current.y > this.target.y) {
                    final float y2;
                    if ((y2 = this.current.y - GameContext2.network.deltaTime * 2.5f) <= this.target.y) {
                        this.current.y = this.target.y;
                        this.finishPath();
                    }
                    else {
                        this.current.y = y2;
                    }
                }
            }
            if (!MathUtil3.isEqual(this.current.x, this.target.x)) {
                if (this.current.x < this.target.x) {
                    final float x;
                    if ((x = this.current.x + GameContext2.network.deltaTime * 2.5f) >= this.target.x) {
                        this.current.x = this.target.x;
                        this.finishPath();
                    }
                    else {
                        this.current.x = x;
                    }
                }
                else if (this.current.x > this.target.x) {
                    final float x2;
                    if ((x2 = this.current.x - GameContext2.network.deltaTime * 2.5f) <= this.target.x) {
                        this.current.x = this.target.x;
                        this.finishPath();
                    }
                    else {
                        this.current.x = x2;
                    }
                }
            }
            if (!MathUtil3.isEqual(this.current.z, this.target.z)) {
                if (this.current.z < this.target.z) {
                    final float z;
                    if ((z = this.current.z + GameContext2.network.deltaTime * 2.5f) >= this.target.z) {
                        this.current.z = this.target.z;
                        this.finishPath();
                    }
                    else {
                        this.current.z = z;
                    }
                }
                else if (this.current.z > this.target.z) {
                    final float z2;
                    if ((z2 = this.current.z - GameContext2.network.deltaTime * 2.5f) <= this.target.z) {
                        this.current.z = this.target.z;
                        this.finishPath();
                    }
                    else {
                        this.current.z = z2;
                    }
                }
            }
            // The stepped position is written back and committed on every qualifying frame, even
            // when no axis changed.
            this.transform.setTranslation(this.current);
            this.commitTransform();
        }
    }

    // Writes the follower's lane cell onto the pending unit and releases it.
    public final void finishPath() {
        if (this.pending != null) {
            // The entry receives paths[lane][0], paths[lane][1] and paths[lane][2] cast to byte,
            // with false first, and keeps its existing state.
            this.pending.info.set(false, this.paths[this.lane][0], this.paths[this.lane][1], (byte)this.paths[this.lane][2], this.pending.info.state);
            final Renderer2 events;
            (events = this.pending.renderer).attachModel(null, false, Vector3.Zero);
            // Clearing pending makes repeated finishPath calls do nothing and stops update from
            // moving until a new entry is set.
            this.pending = null;
        }
    }
}
