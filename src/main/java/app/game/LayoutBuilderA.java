/*
 * Builds this effect's layer tree in one chained LayerBuilder expression, sets its mode to the
 * default and registers it with GameLoadTask. build returns this.
 */
package app.game;

public final class LayoutBuilderA extends Effect {
    public LayoutBuilderA(Context4 context) {
        super(context);
    }

    @Override
    public Effect build() {
        // A gradient from 0 to 0.625 is combined at the start of the chain, and one from 0.625
        // back to 0 is blended in at the end. Sprite layers, two regions, a tint, a filter,
        // animations and a texture are added in between. mixWithGain mixes that stage with a sway
        // at gain 0.6. The final push adds an alpha of 0.25 and a second texture.
        this.layer = MathUtils.blendAll(AudioMixUtil.mixWithGain(NodeOps.combine(LayerBuilder.create().push(), createGradient(4, 0, 0.0f, 0.625f, 0.025f)).add(createSpriteLayer((byte) 2, (short) 1421, 1, 16, 0.0f, 0.9375f, this.sheet)).add(createSpriteLayer((byte) 2, (short) 1420, 1, 16, 166.66667f, 0.9375f, this.sheet)).add(createSpriteLayer((byte) 2, (short) 1504, 2, 16, 166.66667f, 0.9375f, this.sheet)).add(createSpriteLayer((byte) 2, (short) 1480, 1, 16, 333.33334f, 0.9375f, this.sheet)).add(createSpriteLayer((byte) 2, (short) 1376, 1, 16, 1666.6666f, 0.0f, this.sheet)).add(createRegion(1, 0, 320.0f, 480.0f)).add(createRegion(1, 1, 1120.0f, 480.0f)).add(createTint(1, 0.25f)).withFilter(createFilter(584)).add(createAnimation(584, 3, 11, 8, 0.5f)).add(createAnimation(584, 2, 11, 8, 0.5f)).add(createAnimation(584, 0, 11, 8, 0.5f)).add(createAnimation(584, 1, 11, 9, 0.25f)).add(createTexture(16, 1)), createSway(16, 2, 1, 0.016f, 0.064f, -0.30004883f, 0.30004883f), 0.6f).add(createTint(0, 0.25f)).pop().pop().pop().push().add(createAlpha(0.25f)).add(createTexture(16, 0)), createGradient(4, 0, 0.625f, 0.0f, 0.025f));
        this.layer.setMode(GameLoadTask.DEFAULT_MODE);
        GameLoadTask.register(this.layer);
        return this;
    }
}
