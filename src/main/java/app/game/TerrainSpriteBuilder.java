/*
 * Builds one visual effect as a layered chain and registers it with GameLoadTask. build blends a
 * trimmed, scaled and flattened sprite sequence with a splash layer. It then appends a texture
 * layer, closes the group and flattens it.
 */
package app.game;

/**
 * Builds the effect chain for this scene and registers it with
 * {@link GameLoadTask}.
 */
public final class TerrainSpriteBuilder extends Effect {

    public TerrainSpriteBuilder(Context4 source) {
        super(source);
    }

    @Override
    public final Effect build() {
        // blendAll merges a sprite branch with one splash layer; in that branch sprite 1652
        // repeats at 583.3333, 750 and 916.6667 before trim and the 0.4 and 0.6 scales.
        chain = MathUtils.blendAll(
                TrackTemplates.baseTemplate(0.6f)
                    .append(splashLayer(14, 2, 20, 0.00f, 0.032f, 0.19995117f, -0.19995117f))
                    .append(spriteLayer((byte) 2, (short) 1876, 1, 14, 0.00f, 0.546875f, texture))
                    .append(spriteLayer((byte) 2, (short) 1652, 2, 14, 583.3333f, 0.9921875f, texture))
                    .append(spriteLayer((byte) 2, (short) 1652, 2, 14, 750.00f, 0.9921875f, texture))
                    .append(spriteLayer((byte) 2, (short) 1652, 2, 14, 916.6667f, 0.9921875f, texture))
                    .append(spriteLayer((byte) 2, (short) 1748, 3, 14, 0.00f, 0.46875f, texture))
                    .append(spriteLayer((byte) 2, (short) 1376, 3, 14, 1333.3334f, 0.0f, texture))
                    .trim()
                .scale(0.4f)
                .flatten()
                .scale(0.6f)
                .append(textureLayer(16, 1)),
                splashLayer(16, 2, 1, 0.00f, 0.032f, 0.100097656f, -0.100097656f)
            )
                .append(textureLayer(16, 0))
            .endGroup()
        .flatten()
        .endGroup();

        // The output is set before the chain is registered.
        chain.setOutput(GameLoadTask.output);
        GameLoadTask.register(chain);
        return this;
    }
}
