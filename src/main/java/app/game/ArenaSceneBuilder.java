/*
 * Builds one composite effect scene for this unit, attaches and registers it, and returns this.
 * The builder expression reads from the inside out. A base template with four sprite steps spaced
 * 100 apart is mixed with a drift on layer 14. More sprite steps and effect-group 646 frames are
 * added, and the result is blended with effect frames twice at weights 0.6 and 1.8. Finally it is
 * blended with a layer-16 shake before the closing steps.
 */
package app.game;

public final class ArenaSceneBuilder extends Effect {

    public ArenaSceneBuilder(Context4 unit) {
        super(unit);
    }

    @Override
    public final Effect build() {
        // Layers 14 and 16 are toggled to 1 and layer 18's flag is set true in the middle of the
        // chain. After the 0.4 wait, each of these is set back to 0 or false, so the scene does
        // not leave them set. The effect-group 618 frame joins through the outer ColorBlend.blend
        // call, not through add.
        LayerBuilder layers = MathUtils.blendAll(
                ColorBlend.blend(
                    ColorBlend.blend(
                        AudioMixUtil.mixWithGain(
                                TrackTemplates.baseTemplate((float) 0.6)
                                    .add(layerToggle(14, 1))
                                    .add(spriteStep((byte) 2, (short) 1363, 1, 14, (float) 0, (float) 0.625, stepMode))
                                    .add(spriteStep((byte) 2, (short) 1363, 1, 14, (float) 100, (float) 0.625, stepMode))
                                    .add(spriteStep((byte) 2, (short) 1363, 1, 14, (float) 200, (float) 0.625, stepMode))
                                    .add(spriteStep((byte) 2, (short) 1363, 1, 14, (float) 300, (float) 0.625, stepMode)),
                                layerDrift(14, 2, 10, (float) 0, (float) 0.032, (float) 0.30004883, (float) 0),
                                (float) 0.4
                            )
                            .add(layerFade(1, (float) 0.4))
                            .add(spriteStep((byte) 2, (short) 1895, 1, 16, (float) 0, (float) 0.625, stepMode))
                            .add(
                                spriteStep(
                                    (byte) 2, (short) 1589, 1, 16, (float) 416.66666, (float) 0.9921875, stepMode
                                )
                            )
                            .add(
                                spriteStep(
                                    (byte) 2, (short) 1623, 2, 16, (float) 616.6667, (float) 0.9921875, stepMode
                                )
                            )
                            .add(layerMove(2, 0, (float) 672, (float) 320))
                            .add(
                                spriteStep((byte) 2, (short) 1652, 1, 16, (float) 1250, (float) 0.9921875, stepMode)
                            )
                            .add(
                                spriteStep((byte) 2, (short) 1475, 1, 16, (float) 1500, (float) 0.9921875, stepMode)
                            )
                            .addGroup(effectGroup(646))
                            .add(effectFrame(646, 0, 11, 8, (float) 0.5)),
                        effectFrame(646, 1, 11, 8, (float) 0.5),
                        (float) 0.6
                    )
                    .addGroup(layerFlag(18, true))
                    .addGroup(effectGroup(618)),
                    effectFrame(618, 0, 11, 8, (float) 0.5),
                    (float) 1.8
                )
                .add(layerToggle(16, 1)),
                layerShake(16, 2, 5, (float) 0.016, (float) 0.032, (float) 0.19995117, (float) -0.19995117)
            )
            .add(layerWait((float) 0.4))
            .addGroup(layerFlag(18, false))
            .add(layerToggle(14, 0))
            .add(layerToggle(16, 0))
            .end()
            .begin()
            .end();

        // The scene is assigned first because the next two calls reach it through this.scene.
        this.scene = layers;
        this.scene.attachTo(GameLoadTask.sceneRoot);
        GameLoadTask.register(this.scene);
        return this;
    }
}
