/*
 * Builds one effect chain in three begin/end groups on a single LayerBuilder, sets
 * GameLoadTask.input as its input, registers it with GameLoadTask and returns this effect.
 */
package app.game;

public final class HudEffectChain extends Effect {
    public HudEffectChain(Context4 lord) {
        super(lord);
    }

    @Override
    public final Effect build() {
        LayerBuilder brazier = LayerBuilder.create();
        // Each call's returned builder replaces the previous reference, so every later call goes
        // to whatever the previous call returned.
        LayerBuilder cauldron = brazier.begin();
        cauldron = cauldron.add(fadeSource(0, 0.4f));
        cauldron = cauldron.with(blurPass(18, true));
        brazier = cauldron.end();

        brazier = brazier.begin();
        brazier = brazier.add(spriteEffect((byte) 2, (short) 1501, 1, 14, 0f, 0.8984375f, sheet));
        brazier = brazier.add(spriteEffect((byte) 2, (short) 1500, 2, 14, 0f, 0.78125f, sheet));
        brazier = brazier.add(spriteEffect((byte) 2, (short) 1501, 1, 14, 4 * 62.5f, 0.8984375f, sheet));
        brazier = brazier.add(spriteEffect((byte) 2, (short) 1501, 1, 14, 8 * 62.5f, 0.8984375f, sheet));
        brazier = brazier.add(spriteEffect((byte) 2, (short) 1501, 1, 14, 12 * 62.5f, 0.8984375f, sheet));
        brazier = brazier.add(spriteEffect((byte) 2, (short) 1376, 2, 14, 1333.3334f, 0f, sheet));
        brazier = brazier.add(lightBeam(2, 1, 17.5f * 64, 160));
        brazier = brazier.with(colorGrade(419));
        brazier = brazier.add(tint(419, 0, 9, 8, 0.5f));
        brazier = brazier.add(tint(419, 1, 9, 8, 0.5f));
        brazier = brazier.add(vignette(16, 1));

        // NodeOps.combine takes the open second group and the glow node and returns the builder
        // that the remaining calls of that group go to.
        brazier = NodeOps.combine(
                brazier,
                glow(14, 2, 3, 0.016f, 0.096f, 0.19995117f, -0.19995117f)
        );
        brazier = brazier.with(blurPass(18, false));
        brazier = brazier.add(bloom(0.3f));
        brazier = brazier.add(vignette(16, 0));
        brazier = brazier.end();

        // This third group is closed straight away and receives no nodes.
        brazier = brazier.begin();
        brazier = brazier.end();

        // The finished builder becomes the effect layer, gets its input, and only then is
        // registered.
        effectLayer = brazier;
        effectLayer.setInput(
            GameLoadTask.input
        );
        GameLoadTask.register(effectLayer);

        return this;
    }
}
