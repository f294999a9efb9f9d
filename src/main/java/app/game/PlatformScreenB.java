/*
 * Builds a three-group layered effect from one LayerBuilder chain wrapped in a single
 * NodeOps.combine with a scanlines layer. It then stores the result in the inherited effect field,
 * applies the default entry curve and registers it with GameLoadTask. Group 0 holds only a sway
 * layer. Group 1 holds the sprite, frame, sparkle and wave layers plus everything chained after
 * combine, and group 2 is left empty.
 */
package app.game;

// Builds the platform's layered effect and registers it.
public final class PlatformScreenB extends Effect {

    public PlatformScreenB(Context4 owner) {
        super(owner);
    }

    @Override
    public Effect build() {
        // The sprite layers step their first float evenly. Id 1452 sits at multiples of 166.66667,
        // four layers from 0 to 500. Id 1420 sits at multiples of 83.333336, nine layers from 0 to
        // 666.6667. All but two of them share 0.859375 as the second float.
        effect = NodeOps.combine(
            LayerBuilder.create()
                // Group 0
                .beginGroup()
                .add(sway(1, 0.4f))
                .endGroup()
                // Group 1: platform grid layers
                .beginGroup()
                .add(spriteLayer((byte)2, (short)1452, 1, 16, 0.0f, 0.859375f, texture))
                .add(spriteLayer((byte)2, (short)1452, 1, 16, 166.66667f, 0.859375f, texture))
                .add(spriteLayer((byte)2, (short)1452, 1, 16, 333.33334f, 0.859375f, texture))
                .add(spriteLayer((byte)2, (short)1452, 1, 16, 500.0f, 0.859375f, texture))
                .add(spriteLayer((byte)2, (short)1420, 2, 16, 0.0f, 0.859375f, texture))
                .add(spriteLayer((byte)2, (short)1420, 2, 16, 83.333336f, 0.859375f, texture))
                .add(spriteLayer((byte)2, (short)1420, 2, 16, 166.66667f, 0.859375f, texture))
                .add(spriteLayer((byte)2, (short)1420, 2, 16, 250.0f, 0.859375f, texture))
                .add(spriteLayer((byte)2, (short)1420, 2, 16, 333.33334f, 0.859375f, texture))
                .add(spriteLayer((byte)2, (short)1420, 2, 16, 416.66666f, 0.78125f, texture))
                .add(spriteLayer((byte)2, (short)1420, 2, 16, 500.0f, 0.9375f, texture))
                .add(spriteLayer((byte)2, (short)1420, 2, 16, 583.3333f, 0.859375f, texture))
                .add(spriteLayer((byte)2, (short)1420, 2, 16, 666.6667f, 0.859375f, texture))
                .addEffect(frame(573))
                .add(sparkle(573, 0, 11, 8, 0.5f))
                .add(sparkle(573, 1, 11, 8, 0.5f))
                .add(wave(16, 1)),
            scanlines(16, 2, 5, 0.016f, 0.032f, 0.19995117f, -0.19995117f))
            .add(wave(16, 0))
            .add(fade(0.4f))
            .endGroup()
            // Group 2: empty
            .beginGroup()
            .endGroup();
        effect.setCurve(GameLoadTask.DEFAULT_ENTRY);
        GameLoadTask.register(effect);
        return this;
    }
}
