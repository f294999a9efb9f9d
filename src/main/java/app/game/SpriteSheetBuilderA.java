/*
 * Builds one visual effect as a chain of layers and hands it to GameLoadTask. build combines two
 * branches: a base template with a fading-in gradient, sprite and fade layers and a sprite layer,
 * and a second sprite layer. It then appends a closing gradient, applies scaling, grouping and
 * flattening, and adds particle, splash, sprite and emitter layers.
 */
package app.game;

/**
 * Builds the effect chain for this scene and registers it with
 * {@link GameLoadTask}.
 */
public final class SpriteSheetBuilderA extends Effect {

    /**
     * The source unit is passed to Effect, which owns the texture used by the sprite layers.
     */
    public SpriteSheetBuilderA(Context4 source) {
        super(source);
    }

    @Override
    public final Effect build() {
        // Sprites 1463 and 1376 repeat as a pair, with their fifth argument shifted by 666.6667
        // between the pairs, and fade layers start at 0 and 640. withTiles(lookupTiles(385)) is
        // placed before the two emitter layers that also use 385.
        chain = NodeOps.combine(
            TrackTemplates.baseTemplate(0.6f)
                .append(gradientLayer(14, 0.75f, 0.00f, 0.75f, Config.toGdxColor(31)))
                .append(spriteLayer((byte) 2, (short) 1463, 1, 14, 0.00f, 0.9921875f, texture))
                .append(spriteLayer((byte) 2, (short) 1376, 1, 14, 166.66667f, 0.0f, texture))
                .append(fadeLayer(1, 0, 0.00f, 160.00f))
                .append(spriteLayer((byte) 2, (short) 1463, 1, 14, 666.6667f, 0.9921875f, texture))
                .append(spriteLayer((byte) 2, (short) 1376, 1, 14, 833.3333f, 0.0f, texture))
                .append(fadeLayer(1, 0, 640.00f, 160.00f))
                .append(spriteLayer((byte) 2, (short) 1440, 0, 14, 0.00f, 0.859375f, texture)),
            spriteLayer((byte) 2, (short) 1440, 0, 14, 666.6667f, 0.859375f, texture))
                .append(gradientLayer(14, 0.75f, 0.75f, 0.00f, Config.toGdxColor(31)))
        .scale(0.6f)
                .endGroup()
        .flatten()
                .append(particleLayer(14, 2, 4, 0.016f, 0.032f, 1.00f, 0.50f))
                .append(splashLayer(14, 2, 2, 0.032f, 0.064f, 0.19995117f, -0.19995117f))
                .append(spriteLayer((byte) 2, (short) 1489, 1, 16, 0.00f, 0.8984375f, texture))
                .append(spriteLayer((byte) 2, (short) 1489, 2, 16, 166.66667f, 0.8984375f, texture))
                .append(spriteLayer((byte) 2, (short) 1482, 1, 16, 166.66667f, 0.9375f, texture))
                .withTiles(lookupTiles(385))
                .append(emitterLayer(385, 0, 11, 8, 0.40f))
                .append(emitterLayer(385, 1, 11, 8, 0.40f))
                .append(splashLayer(16, 2, 1, 0.032f, 0.064f, -0.19995117f, 0.19995117f))
        .endGroup()
        .flatten()
        .scale(0.6f)
                .endGroup()
        .flatten()
        .endGroup();

        // The output is set before registration, and build returns this so calls can be chained.
        chain.setOutput(GameLoadTask.output);
        GameLoadTask.register(chain);
        return this;
    }
}
