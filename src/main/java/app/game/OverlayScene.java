/*
 * Effect whose build step assembles a layered animation from fadeStep, pulseStep, spriteStep,
 * moveStep, partStep, flashStep, waveStep and blurStep sequences, keeps the combined builder in
 * the inherited scene field, attaches it to the shared stage and registers it.
 */
package app.game;

public final class OverlayScene extends Effect
{
    public OverlayScene(final Context4 unit) {
        super(unit);
    }

    @Override
    public final Effect build() {
        // Sequences are nested through NodeOps.combine, MathUtils.blendAll and Combiner.combine;
        // the opening fadeStep runs from 0.0 to 0.8125 and the closing one back to 0.0,
        // layerStep(0, false) early pairs with layerStep(0, true) last, the five sprite 1475 steps
        // differ only in a fifth argument spaced 166.67 apart, and one segment runs at
        // setSpeed(1.2).
        final LayerBuilder built = Combiner.combine(MathUtils.blendAll(NodeOps.combine(NodeOps.combine(LayerBuilder.create().sequence().add(fadeStep(4, 0, 0.0F, 0.8125F, 0.075F))
                .addTrigger(layerStep(0, false)).end().sequence().add(pulseStep(0, 0.4F))
                .add(spriteStep((byte) 2, (short) 1487, 1, 14, 0.0F, 0.78125F, unit)).add(moveStep(1, 0, 0.0F, 480.0F)).addTrigger(waitStep(634))
                .add(partStep(634, 3, 9, 8, 0.5F)), partStep(634, 4, 9, 8, 0.5F))
                .add(spriteStep((byte) 2, (short) 1473, 2, 14, 333.33334F, 0.859375F, unit))
                .add(spriteStep((byte) 2, (short) 1941, 1, 14, 1000.0F, 0.9765625F, unit))
                .add(spriteStep((byte) 2, (short) 1907, 2, 16, 2000.0F, 0.9921875F, unit)).add(partStep(634, 0, 9, 8, 0.5F))
                .add(partStep(634, 5, 9, 8, 0.5F)), partStep(634, 6, 9, 8, 0.5F)).add(pulseStep(1, 0.4F)).finish().setSpeed(1.2F).sequence()
                .add(spriteStep((byte) 2, (short) 1475, 1, 16, 0.0F, 0.9375F, unit))
                .add(spriteStep((byte) 2, (short) 1475, 1, 16, 166.66667F, 0.9375F, unit))
                .add(spriteStep((byte) 2, (short) 1475, 1, 16, 333.33334F, 0.9375F, unit))
                .add(spriteStep((byte) 2, (short) 1475, 1, 16, 500.0F, 0.9375F, unit))
                .add(spriteStep((byte) 2, (short) 1475, 1, 16, 666.6667F, 0.9375F, unit)).add(flashStep(16, 1))
                .add(partStep(634, 1, 11, 8, 0.5F)).add(partStep(634, 2, 11, 8, 0.5F)),
                waveStep(16, 2, 6, 0.0F, 0.032F, 0.30004883F, 0.0F)).add(blurStep(0.4F)).add(fadeStep(4, 0, 0.8125F, 0.0F, 0.075F))
                .add(flashStep(16, 0)).addTrigger(layerStep(0, true)), spriteStep((byte) 2, (short) 1376, 2, 16, 0.0F, 0.0F, unit));
        // scene is assigned before register, which reads the field, so reordering would register
        // the previous value; build returns this for chaining.
        scene = built;
        built.attachTo(GameLoadTask.stage);
        GameLoadTask.register(scene);
        return this;
    }
}
