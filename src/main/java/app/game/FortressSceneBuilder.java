/*
 * Builds this unit's effect scene from layered sections. One section holds a layer-0 fade. Another
 * holds two sprite steps and frames of effect group 604, closed by a layer-1 fade. A third holds
 * four sprite steps and a layer-16 shake. The result is stored in this.scene, attached under
 * GameLoadTask.sceneRoot and registered with GameLoadTask, and build returns this.
 */
package app.game;

public final class FortressSceneBuilder extends Effect {

    public FortressSceneBuilder(Context4 unit) {
        super(unit);
    }

    @Override
    public final Effect build() {
        // Two nested NodeOps.combine calls build this. The inner call adds frame 4 of group 604 to
        // the section that already holds frames 0, 2 and 3. The outer call joins a layer-16 shake
        // to the next section, whose four steps of one sprite fall at 0, 83.33, 166.67 and 250,
        // about 83.3 apart. Frame 1 of group 604 is added only in that later section. Layer 18's
        // flag and layer 16's toggle are set inside the chain and reset after the final 0.4 wait.
        LayerBuilder layers = NodeOps.combine(NodeOps.combine(LayerBuilder.create()
                    .begin()
                    .add(layerFade(0, (float) 0.4))
                    .end()
                    .begin()
                    .add(
                            spriteStep((byte) 2, (short) 1473, 1, 14, (float) 0, (float) 0.8984375, stepMode)
                    )
                    .add(
                            spriteStep(
                                    (byte) 2,
                                    (short) 1509,
                                    2,
                                    14,
                                    (float) 666.6667,
                                    (float) 0.9375,
                                    stepMode
                            )
                    )
                    .addGroup(layerFlag(18, true))
                    .addGroup(effectGroup(604))
                    .add(effectFrame(604, 0, 9, 8, (float) 0.5))
                    .add(effectFrame(604, 2, 9, 8, (float) 0.5))
                    .add(effectFrame(604, 3, 9, 8, (float) 0.5)), effectFrame(604, 4, 9, 8, (float) 0.5))
                    .add(layerFade(1, (float) 0.4))
                    .end()
                    .begin()
                    .add(
                            spriteStep((byte) 2, (short) 1420, 1, 16, (float) 0, (float) 0.9375, stepMode)
                    )
                    .add(
                            spriteStep(
                                    (byte) 2,
                                    (short) 1420,
                                    1,
                                    16,
                                    (float) 83.333336,
                                    (float) 0.9375,
                                    stepMode
                            )
                    )
                    .add(
                            spriteStep(
                                    (byte) 2,
                                    (short) 1420,
                                    1,
                                    16,
                                    (float) 166.66667,
                                    (float) 0.9375,
                                    stepMode
                            )
                    )
                    .add(
                            spriteStep((byte) 2, (short) 1420, 1, 16, (float) 250, (float) 0.9375, stepMode)
                    )
                    .add(effectFrame(604, 1, 11, 8, (float) 0.5))
                    .add(layerToggle(16, 1)), layerShake(16, 2, 1, (float) 0.016, (float) 0.032, (float) -0.19995117, (float) 0.19995117))
                    .add(layerWait((float) 0.4))
                    .addGroup(layerFlag(18, false))
                    .add(layerToggle(16, 0))
                    .end()
                    .begin()
                    .end();
        // The scene must be in this.scene before the attach and register calls that read it.
        this.scene = layers;
        this.scene.attachTo(GameLoadTask.sceneRoot);
        GameLoadTask.register(this.scene);
        return this;
    }
}
