package app.game;

/**
 * Builds this effect's layer tree in one chained expression, sets its mode to the default and
 * registers it with GameLoadTask.
 */
public final class ShieldEffect extends Effect {
    public ShieldEffect(Context4 context) {
        super(context);
    }

    @Override
    public Effect build() {
        // A gradient from 0 to 0.75 is combined at the start and one from 0.75 back to 0 is
        // blended in at the end. mixWithGain mixes the tinted, textured and animated stage with a
        // sway at gain 1.2.
        this.layer = MathUtils.blendAll(AudioMixUtil.mixWithGain(NodeOps.combine(LayerBuilder.create().push().add(createTint(0, 0.4f)).add(createTexture(14, 1)).withFilter(createFilter(350)), createGradient(4, 0, 0.0f, 0.75f, 0.05f)).add(createSpriteLayer((byte) 2, (short) 1474, 1, 14, 250.0f, 0.8984375f, this.sheet)).add(createSpriteLayer((byte) 2, (short) 1509, 2, 14, 666.6667f, 0.78125f, this.sheet)).add(createRegion(1, 0, 240.0f, 800.0f)).add(createAnimation(350, 0, 9, 8, 0.5f)), createSway(14, 2, 1, 0.016f, 0.16f, 0.0f, 0.30004883f), 1.2f), createGradient(4, 0, 0.75f, 0.0f, 0.05f)).add(createTexture(14, 0)).add(createAlpha(0.4f)).pop().push().pop();
        this.layer.setMode(GameLoadTask.DEFAULT_MODE);
        GameLoadTask.register(this.layer);
        return this;
    }
}
