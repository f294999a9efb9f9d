/*
 * Builds a layered effect from resource sources, filters and samples. It then points the effect at
 * GameLoadTask's default target and registers it; build returns this.
 */
package app.game;

public final class MenuStage extends Effect {
    public MenuStage(Context4 h) {
        super(h);
    }

    @Override
    public Effect build() {
        LayerBuilder a;

        a = LayerBuilder.create().open().add(wave(1, 0.4F)).add(source((byte) 0x02, (short) 1423, 1, 0x10, 83.333336F, 0.9375F, ResourceEntry)).add(source((byte) 0x02, (short) 1423, 2, 0x10, 533.3333F, 0.9375F, ResourceEntry)).add(tint(14, 1)).with(filter(472)).with(filter(473)).add(sample(472, 0, 11, 8, 0.5F)).add(sample(472, 1, 11, 8, 0.5F)).add(sample(473, 0, 11, 8, 0.5F));
        // Each helper takes the current builder and returns the one that later steps continue
        // from, so the order of these reassignments matters.
        a = AudioMixUtil.mixWithGain(a, sample(473, 1, 11, 8, 0.5F), 0.2F);
        a = ColorBlend.blend(a, convolve(16, 2, 3, 0.032F, 0.016F, 0.30004883F, 0.0F), 0.72F);
        a = MathUtils.blendAll(a, convolve(16, 2, 3, 0.032F, 0.016F, 0.30004883F, 0.0F));
        // The layer closes with tint 0 and a fade, then an empty second layer is added.
        this.IntRegion = a.add(tint(14, 0)).add(fade(0.4F)).close().open().close();
        this.IntRegion.setTarget(GameLoadTask.defaultTarget);
        GameLoadTask.register(this.IntRegion);

        return this;
    }
}
