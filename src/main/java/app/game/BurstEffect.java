/*
 * Builds this effect's layer tree in one chained LayerBuilder expression, sets the layer's mode to
 * the default, and registers the layer with GameLoadTask. build returns this, so the call can be
 * chained.
 */
package app.game;

public final class BurstEffect extends Effect {
    public BurstEffect(Context4 context) {
        super(context);
    }

    @Override
    public Effect build() {
        // Each mixWithGain call takes the builder built so far, a second layer and a gain. The
        // innermost call uses 0.12, the next 0.32 and the outermost 0.52, so the stages nest in
        // that order. blendAll then joins the result with a final sway layer before the last
        // texture and the push and pop pairs.
        this.layer = MathUtils.blendAll(AudioMixUtil.mixWithGain(AudioMixUtil.mixWithGain(AudioMixUtil.mixWithGain(LayerBuilder.create().push().pop().push().withFilter(createFilter(186)).add(createAnimation(186, 1, 11, 8, 0.5f)).add(createSpriteLayer((byte) 2, (short) 1421, 1, 16, 0.0f, 0.8984375f, this.sheet)), createSpriteLayer((byte) 2, (short) 1424, 2, 16, 0.0f, 0.8984375f, this.sheet), 0.12f).add(createTexture(16, 1)).add(createAnimation(186, 0, 11, 8, 0.5f)).add(createAnimation(186, 2, 11, 8, 0.5f)), createSway(16, 2, 1, 0.0f, 0.096f, -0.19995117f, 0.19995117f), 0.32f).add(createAnimation(186, 1, 11, 8, 0.5f)).add(createSpriteLayer((byte) 2, (short) 1420, 2, 16, 0.0f, 0.8984375f, this.sheet)), createSpriteLayer((byte) 2, (short) 1424, 1, 16, 0.0f, 0.8984375f, this.sheet), 0.52f).add(createAnimation(186, 0, 11, 8, 0.5f)).add(createAnimation(186, 2, 11, 8, 0.5f)), createSway(16, 2, 1, 0.0f, 0.096f, -0.19995117f, 0.19995117f)).add(createTexture(16, 0)).pop().push().pop();
        this.layer.setMode(GameLoadTask.DEFAULT_MODE);
        // The mode is set first, so the layer is already in the default mode when it is
        // registered.
        GameLoadTask.register(this.layer);
        return this;
    }
}
