/*
 * Builds the arena screen effect as a single layer and returns itself. The layer is a LayerBuilder
 * group of a fade-in, sprites from the sheet, scrolls, glows, pans and clipped sparks, followed by
 * an empty second group. The finished layer is routed to the shared load-task output and
 * registered there.
 */
package app.game;

public final class ArenaScreenBuilder extends Effect {
    public ArenaScreenBuilder( Context4 caster ) {
        super(caster);
    }

    @Override
    public final Effect build() {
        // The group runs in order: fade, toggle 14 on, a pan from 0 to 0.875, sprites and scrolls,
        // two glows rising to 0.625, and clipped sparks mixed at gain 0.88. It then runs a pan
        // back to 0, glows falling to 0, toggle 14 off and volume 0.4.
        LayerBuilder built = NodeOps.combine(AudioMixUtil.mixWithGain(LayerBuilder.create().group().add(fade(0, 0.4F)).add(toggle(14, 1))
                .add(pan(4, 268, 0.0F, 0.875F, 0.05F)).add(sprite((byte) 2, (short) 1497, 1, 14, 0.0F, 0.9375F, sheet))
                .add(sprite((byte) 2, (short) 1376, 1, 14, 1666.6666F, 0.0F, sheet)).add(scroll(1, 0, 0.0F, 1600.0F))
                .add(sprite((byte) 2, (short) 1418, 3, 14, 0.0F, 0.78125F, sheet))
                .add(sprite((byte) 2, (short) 1376, 3, 14, 1666.6666F, 0.0F, sheet)).add(scroll(3, 1, 960.0F, 640.0F))
                .add(glow(14, 0.5F, 0.0F, 0.625F, Config.toGdxColor(268))).add(glow(16, 0.5F, 0.0F, 0.625F, Config.toGdxColor(268))).with(clip(367))
                .add(spark(367, 0, 9, 8, 0.25F)).add(spark(367, 1, 9, 8, 0.0F)), spark(367, 2, 9, 8, 0.0F), 0.88F)
                .add(pan(4, 268, 0.875F, 0.0F, 0.05F)).add(glow(14, 0.5F, 0.625F, 0.0F, Config.toGdxColor(268))),
                glow(16, 0.5F, 0.625F, 0.0F, Config.toGdxColor(268))).add(toggle(14, 0)).add(volume(0.4F)).end().group().end();
        this.layer = built;
        // The output is set first and the layer is registered second; returning this lets callers
        // chain build.
        built.setOutput(GameLoadTask.output);
        GameLoadTask.register(this.layer);
        return this;
    }
}
