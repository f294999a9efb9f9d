/*
 * Builds one fixed animation timeline for the given unit, attaches it to GameLoadTask.stage and
 * registers it with GameLoadTask. The plan is a single expression. A LayerBuilder chain is
 * wrapped, from the inside out, by NodeOps.combine, AudioMixUtil.mixWithGain, MathUtils.blendAll,
 * NodeOps.combine and NodeOps.combine again, and each wrapper's result is extended with more
 * steps. No step depends on the unit's type; unit is only handed to the playAnimation calls. The
 * finished plan goes into the inherited timeline field, which the last statements of build() read.
 */
package app.game;

/**
 * Adds no state of its own; both unit and timeline come from Effect.
 */
public final class BattleBackdrop extends Effect {
    /**
     * The constructor only forwards unit to Effect; the timeline itself is created in build().
     */
    public BattleBackdrop(Context4 unit) {
        super(unit);
    }

    /**
     * Each call builds a new plan, overwrites timeline, attaches and registers it again, and then
     * returns this so calls can be chained.
     */
    @Override
    public Effect build() {
        // Read the chain from the inside out. The innermost group moves side 0 over 0.25, runs
        // trigger(9) and calls setVisible(2, true), and combine adds alphaFade on 4 from 0 to
        // 0.9375. setVisible then turns 0 and 1 off, 4 fades back to 0, and six playAnimation
        // calls start at 0, 833.3333, 500, 1000, 1250 and 1500. Three of them are 1423, with last
        // floats 0.9921875, 0.390625 and 0.078125. Sheet 612 is preloaded before its sprites.
        // setFlag(16, 1) follows mixWithGain. Layers 0 and 1 come back after the second rise of 4
        // to 0.9375, and setFlag(16, 0) clears the flag before the final fade of 4 to 0.
        LayerBuilder layers =
                NodeOps.combine(
                        NodeOps.combine(
                                MathUtils.blendAll(
                                        AudioMixUtil.mixWithGain(
                                                NodeOps.combine(
                                                        LayerBuilder.create()
                                                                .beginGroup()
                                                                .add(moveSide(0, 0.25F))
                                                                .run(trigger(9))
                                                                .run(setVisible(2, true)),
                                                        alphaFade(4, 0, 0.0F, 0.9375F, 0.075F))
                                                        .add(moveBy(4, -36, 0, 1.6F))
                                                        .run(setVisible(0, false))
                                                        .run(setVisible(1, false))
                                                        .add(alphaFade(4, 0, 0.9375F, 0.0F, 0.075F))
                                                        .add(
                                                                playAnimation(
                                                                        (byte) 2,
                                                                        (short) 1497,
                                                                        1,
                                                                        14,
                                                                        0.0F,
                                                                        0.78125F,
                                                                        unit))
                                                        .add(
                                                                playAnimation(
                                                                        (byte) 2,
                                                                        (short) 1376,
                                                                        1,
                                                                        14,
                                                                        833.3333F,
                                                                        0.0F,
                                                                        unit))
                                                        .add(timedEffect(1, 0, 0.0F, 640.0F))
                                                        .add(timedEffect(1, 1, 480.0F, 160.0F))
                                                        .add(
                                                                playAnimation(
                                                                        (byte) 2,
                                                                        (short) 1759,
                                                                        2,
                                                                        14,
                                                                        500.0F,
                                                                        0.9375F,
                                                                        unit))
                                                        .add(
                                                                playAnimation(
                                                                        (byte) 2,
                                                                        (short) 1423,
                                                                        2,
                                                                        16,
                                                                        1000.0F,
                                                                        0.9921875F,
                                                                        unit))
                                                        .add(
                                                                playAnimation(
                                                                        (byte) 2,
                                                                        (short) 1423,
                                                                        2,
                                                                        16,
                                                                        1250.0F,
                                                                        0.390625F,
                                                                        unit))
                                                        .add(
                                                                playAnimation(
                                                                        (byte) 2,
                                                                        (short) 1423,
                                                                        2,
                                                                        16,
                                                                        1500.0F,
                                                                        0.078125F,
                                                                        unit))
                                                        .run(preload(612))
                                                        .add(spriteDelayed(612, 0, 9, 11, 0.5F, 0.0F))
                                                        .add(sprite(612, 1, 9, 8, 0.5F)),
                                                sprite(612, 3, 9, 8, 0.5F),
                                                0.8F)
                                                .add(moveSide(1, 0.25F))
                                                .add(setFlag(16, 1))
                                                .add(sprite(612, 2, 11, 8, 0.5F)),
                                        shake(16, 2, 4, 0.016F, 0.032F, 0.19995117F, -0.19995117F)),
                                alphaFade(4, 0, 0.0F, 0.9375F, 0.025F))
                                .run(setVisible(0, true))
                                .run(setVisible(1, true))
                                .endGroup()
                                .beginGroup()
                                .add(setFlag(16, 0))
                                .add(pause(0.3F)),
                        alphaFade(4, 0, 0.9375F, 0.0F, 0.025F));
        // timeline must hold the new plan before the next two statements, because they use the
        // field rather than the local layers.
        timeline = layers;
        // Both steps go through GameLoadTask's static members, so each build() attaches and
        // registers a fresh timeline on the same stage; nothing built earlier is detached here.
        timeline.attachTo(GameLoadTask.stage);
        GameLoadTask.register(timeline);
        return this;
    }
}
