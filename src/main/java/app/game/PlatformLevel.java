/*
 * A level layer with four slots, each made of a base, a tween and a guide actor placed from the
 * offset tables, plus motion-path tiles that get EnemyAction rules. update drives each slot's
 * tween through timed phases and records the phase in eventResult. applyPalette takes commands
 * that set a slot's target animation, which update uses whenever it starts a tween and which can
 * restart a running tween. dispose also passes a null model to the primary unit's events when a
 * registry and primary unit exist.
 */
package app.game;

public final class PlatformLevel extends SpriteLayer {
    public Actor[] baseActors = new Actor[4];

    public float[][] startOffsets = new float[][]{new float[]{6.375f, 0.5f, 2.375f}, new float[]{7.375f, 0.5f, 8.375f}, new float[]{3.375f, 0.5f, 4.125f}, new float[]{11.625f, 0.5f, 10.375f}};

    public Actor[] tweenActors = new Actor[4];

    public float[][] endOffsets = new float[][]{new float[]{1.375f, 0.5f, 9.375f}, new float[]{5.625f, 0.5f, 9.375f}, new float[]{10.375f, 0.5f, 9.625f}, new float[]{8.625f, 0.5f, 1.625f}};

    public Actor[] guideActors = new Actor[4];

    public float[][] guideOffsets = new float[][]{new float[]{1.375f, 0.5f, 9.375f}, new float[]{5.625f, 0.5f, 9.375f}, new float[]{10.375f, 0.5f, 9.625f}, new float[]{8.625f, 0.5f, 1.625f}};

    /**
     * Current tween state per slot; null makes update start a new one on lastTarget in the next
     * frame.
     */
    public EffectState[] tweens = new EffectState[4];

    public float[] tweenElapsed = new float[4];

    public int[] tweenTarget = new int[4];

    public int[] lastTarget = new int[4];

    /**
     * Phase per slot as set by update: 0 during the first 2 time units, 1 inside the target's
     * window, -1 elsewhere; stays -1 until update first sets it.
     */
    public int[] eventResult = new int[]{-1, -1, -1, -1};

    public boolean[] tweenDone = new boolean[4];

    /**
     * One-shot callbacks per slot, run and cleared when a tween leaves the out-of-window phase.
     */
    public Runnable[] onTweenDone = new Runnable[4];

    /**
     * Per slot and target: where the active window starts, counted after the 2-unit lead-in; 0
     * means the window never opens.
     */
    public float[][] timeWindows = new float[][]{new float[]{0.0f, 4.56666f}, new float[]{1.33333f, 2.16666f}, new float[]{0.0f, 4.16666f}, new float[]{0.0f, 4.16666f}};

    /**
     * Per slot: a running tween is restarted on a new target only while its offsetY is below this.
     */
    public float[] maxTime = new float[]{7.1f, 1.25f, 10.5f, 9.5f};

    /**
     * Per slot, a list of entries whose first two values pick a tile through layout.getTile; the
     * third goes to that tile's EnemyAction along with the slot and entry index.
     */
    public short[][][] motionPaths = new short[][][]{new short[][]{new short[]{5, 39, (short) -1}, new short[]{22, 8, (short) 1}}, new short[][]{new short[]{22, 39, (short) -1}, new short[]{14, 39, (short) 0}, new short[]{16, 27, (short) 1}}, new short[][]{new short[]{41, 40, (short) -1}, new short[]{16, 15, (short) 1}}, new short[][]{new short[]{34, 8, (short) -1}, new short[]{49, 40, (short) 1}}};

    public PlatformLevel(BoardLayout layout) {
        super(layout);
        int i = 0;
        while (i < 4) {
            this.baseActors[i] = SpriteFactory2.getInstance().buildCustomAnimation(i);
            // Each offsets row holds three values per slot, passed in order to transform.translate.
            this.baseActors[i].transform.translate(this.startOffsets[i][0], this.startOffsets[i][1], this.startOffsets[i][2]);
            this.baseActors[i].setAnimation(0, false);
            addSprite(this.baseActors[i]);
            this.tweenActors[i] = SpriteFactory2.getInstance().buildEffectAnimation(i);
            this.tweenActors[i].resetPose();
            this.tweenActors[i].transform.translate(this.endOffsets[i][0], this.endOffsets[i][1], this.endOffsets[i][2]);
            // Forced choice: no registry for tween actors is in the tree, so they are sprites too.
            addSprite(this.tweenActors[i]);
            this.guideActors[i] = SpriteFactory2.getInstance().buildOffsetAnimation(i);
            this.guideActors[i].transform.translate(this.guideOffsets[i][0], this.guideOffsets[i][1], this.guideOffsets[i][2]);
            addSprite(this.guideActors[i]);
            i++;
        }
        i = 0;
        while (i < this.motionPaths.length) {
            short[][] paths = this.motionPaths[i];
            for (int j = 0; j < paths.length; j++) {
                short[] path = paths[j];
                layout.getTile(path[0], path[1]).setRules(new EnemyAction(this, i, j, path[2]));
            }
            i++;
        }
    }

    @Override
    public final void update(float delta) {
        super.update(delta);
        int i = 0;
        while (i < 4) {
            // Timing uses the network delta time, not the delta passed to update.
            float step = GameContext2.network.deltaTime;
            // No tween yet: start one on the last commanded target and reset the timer; phases are
            // evaluated from the next frame on.
            if (this.tweens[i] == null) {
                this.tweenTarget[i] = this.lastTarget[i];
                this.tweens[i] = this.tweenActors[i].playAnimation(this.tweenTarget[i], false, new SlotClearer(this, i));
                this.tweenElapsed[i] = 0.0f;
            } else if (!this.tweenDone[i]) {
                int target = this.tweenTarget[i];
                this.tweenElapsed[i] += step;
                // Lead-in of 2 units: offsets zeroed and eventResult 0. A pending callback runs
                // only if offsetX was nonzero, that is, right after the out-of-window phase.
                if (this.tweenElapsed[i] < 2.0f) {
                    if (!MathUtil3.isZero(this.tweens[i].offsetX) && this.onTweenDone[i] != null) {
                        this.onTweenDone[i].run();
                        this.onTweenDone[i] = null;
                    }
                    this.tweens[i].offsetX = 0.0f;
                    this.tweens[i].offsetY = 0.0f;
                    this.eventResult[i] = 0;
                } else if (MathUtil3.isZero(this.timeWindows[i][target]) || this.tweenElapsed[i] < this.timeWindows[i][target] + 2.0f || this.tweenElapsed[i] > this.timeWindows[i][target] + 4.0f) {
                    this.tweens[i].offsetX = 1.0f;
                    this.eventResult[i] = -1;
                } else {
                    if (!MathUtil3.isZero(this.tweens[i].offsetX) && this.onTweenDone[i] != null) {
                        this.onTweenDone[i].run();
                        this.onTweenDone[i] = null;
                    }
                    this.tweens[i].offsetX = 0.0f;
                    this.tweens[i].offsetY = this.timeWindows[i][target];
                    this.eventResult[i] = 1;
                }
            }
            i++;
        }
    }

    @Override
    public final void dispose() {
        super.dispose();
        // With no registry, or no primary unit, only the base dispose runs.
        if (Game2.unitRegistry == null) {
            return;
        }
        if (Game2.unitRegistry.primary != null) {
            Game2.unitRegistry.primary.getEvents().attachModel(null, false, Vector3.Zero);
        }
    }

    @Override
    public final void applyPalette(short[] data) {
        // Empty data is ignored; data[0] selects the command, and any other command does nothing.
        if (data.length >= 1) {
            switch (data[0]) {
                case (short) 384:
                    if (data.length < 3) {
                        return;
                    }
                    int slot = data[1];
                    int target = data[2];
                    // An out-of-range slot or target drops the command; target must be below
                    // timeWindows[slot].length, which is 2 for every slot.
                    if (slot < 0 || slot >= this.baseActors.length || target < 0 || target >= this.timeWindows[slot].length) {
                        return;
                    }
                    this.baseActors[slot].playAnimation(target, false, null);
                    this.guideActors[slot].playAnimation(target, false, null);
                    // Stored so that every tween update starts later uses this target.
                    this.lastTarget[slot] = target;
                    // Restart only while offsetY is below maxTime, carrying offsetY over;
                    // tweenElapsed is not reset, so the phase timing goes on. E.g. slot 1 with
                    // offsetY 1.33333 is past its maxTime 1.25 and keeps its old target.
                    if (this.tweens[slot] != null && this.tweens[slot].offsetY < this.maxTime[slot]) {
                        float offset = this.tweens[slot].offsetY;
                        this.tweenTarget[slot] = target;
                        this.tweens[slot] = this.tweenActors[slot].playAnimation(target, false, new SlotClearer(this, slot));
                        this.tweens[slot].offsetY = offset;
                        return;
                    }
                    return;
                case (short) 608:
                    // One bit per slot selects the target animation
                    if (data.length < 2) {
                        return;
                    }
                    // data[1] is sign-extended, but only bits 0 to 3 are read. E.g. mask 5 gives
                    // target 1 to slots 0 and 2 and target 0 to slots 1 and 3.
                    int mask = data[1];
                    int j = 0;
                    while (j < this.guideActors.length) {
                        int value = (mask & (1 << j)) != 0 ? 1 : 0;
                        this.baseActors[j].playAnimation(value, false, null);
                        this.guideActors[j].playAnimation(value, false, null);
                        this.lastTarget[j] = value;
                        // Same restart rule as command 384.
                        if (this.tweens[j] != null && this.tweens[j].offsetY < this.maxTime[j]) {
                            float offset = this.tweens[j].offsetY;
                            this.tweenTarget[j] = value;
                            this.tweens[j] = this.tweenActors[j].playAnimation(value, false, new SlotClearer(this, j));
                            this.tweens[j].offsetY = offset;
                        }
                        j++;
                    }
                    return;
                default:
                    return;
            }
        }
    }
}
