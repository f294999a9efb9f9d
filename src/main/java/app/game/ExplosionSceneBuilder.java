/*
 * Builds this unit's effect scene from a single combined layer section, stores it in this.scene,
 * attaches it under GameLoadTask.sceneRoot and registers it, returning this for chaining.
 */
package app.game;

public final class ExplosionSceneBuilder extends Effect {

    public ExplosionSceneBuilder(Context4 unit) {
        super(unit);
    }

    @Override
    public final Effect build() {
        // The inner builder fades layer 0 and tweens from 0 to 0.375. It then steps one sprite,
        // followed by four steps of another sprite 500 apart, each with a smaller last argument.
        // It also adds frames of effect group 408, the third of which joins through
        // NodeOps.combine. The outer tween runs back from 0.375 to 0, mirroring the first, before
        // weight 0.6 is applied.
        LayerBuilder layers = NodeOps.combine(
                    LayerBuilder.create()
                        .begin()
                        .add(layerFade(0, (float) 0.6))
                        .add(layerTween(4, 990, (float) 0, (float) 0.375, (float) 0.1))
                        .add(
                            spriteStep((byte) 2, (short) 1495, 1, 14, (float) 0, (float) 0.8984375, stepMode)
                        )
                        .add(
                            spriteStep((byte) 2, (short) 1358, 2, 14, (float) 500, (float) 0.9375, stepMode)
                        )
                        .add(
                            spriteStep((byte) 2, (short) 1358, 1, 14, (float) 1000, (float) 0.3125, stepMode)
                        )
                        .add(
                            spriteStep((byte) 2, (short) 1358, 1, 14, (float) 1500, (float) 0.234375, stepMode)
                        )
                        .add(
                            spriteStep((byte) 2, (short) 1358, 1, 14, (float) 2000, (float) 0.078125, stepMode)
                        )
                        .addGroup(effectGroup(408))
                        .add(effectFrame(408, 0, -4096, 0, (float) 0.75))
                        .add(effectFrame(408, 1, -4096, 0, (float) 0.75)),
                    effectFrame(408, 2, -4096, 0, (float) 0.75)
                )
                .add(layerTween(4, 990, (float) 0.375, (float) 0, (float) 0.1))
                .withWeight((float) 0.6)
                .end()
                .begin()
                .end();
        // Assigned before attaching so that attachTo and register both act on the finished scene.
        this.scene = layers;
        this.scene.attachTo(GameLoadTask.sceneRoot);
        GameLoadTask.register(this.scene);
        return this;
    }
}
