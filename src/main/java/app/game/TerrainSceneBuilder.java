/*
 * Builds this unit's effect scene and returns this. The first section fades layer 1. The second
 * steps three sprites, two of them both at time 250, and adds effect-group 533 frames. It toggles
 * layer 16 on and shakes it, and NodeOps.combine then joins a drift on the same layer. Layer 16 is
 * toggled off before the final wait. The scene is stored, attached under GameLoadTask.sceneRoot
 * and registered.
 */
package app.game;

public final class TerrainSceneBuilder extends Effect {

    public TerrainSceneBuilder(Context4 unit) {
        super(unit);
    }

    @Override
    public final Effect build() {
        LayerBuilder layers = NodeOps.combine(
                LayerBuilder.create()
                    .begin()
                    .add(layerFade(1, (float) 0.4))
                    .end()
                    .begin()
                    .add(spriteStep((byte) 2, (short) 1421, 1, 16, (float) 0, (float) 0.859375, stepMode))
                    .add(spriteStep((byte) 2, (short) 1424, 2, 16, (float) 250, (float) 0.9375, stepMode))
                    .add(spriteStep((byte) 2, (short) 1475, 1, 16, (float) 250, (float) 0.78125, stepMode))
                    .addGroup(effectGroup(533))
                    .add(effectFrame(533, 0, 11, 8, (float) 0.5))
                    .add(effectFrame(533, 1, 11, 8, (float) 0.5))
                    .add(effectFrame(533, 2, 11, 8, (float) 0.5))
                    .add(layerToggle(16, 1))
                    .add(layerShake(16, 2, 1, (float) 0.016, (float) 0.032, (float) 0.30004883, (float) -0.30004883)),
                layerDrift(16, 2, 4, (float) 0.016, (float) 0.032, (float) 0.19995117, (float) 0)
            )
            .add(layerToggle(16, 0))
            .add(layerWait((float) 0.4))
            .end()
            .begin()
            .end();

        this.scene = layers;
        this.scene.attachTo(GameLoadTask.sceneRoot);
        GameLoadTask.register(this.scene);
        return this;
    }
}
