package app.game;

public final class RecipeBuilderOne extends Effect {

    public RecipeBuilderOne(Context4 battle) {
        super(battle);
    }

    @Override
    public final Effect build() {
        // Read inside-out. The innermost LayerBuilder group is wrapped by mixWithGain, then by two
        // ColorBlend calls, then by MathUtils.blendAll. Each inner wrapper takes the chain so
        // far, one extra step and a float; these floats rise outward (1.6, 1.8, 2.2), while
        // blendAll takes no float. filter(414) is attached before the sprite(414, …) steps, which
        // use second arguments 0 to 4. tint(14, 1) and tint(16, 1) are matched by tint(14, 0) and
        // tint(16, 0) near the end. Both glows use color 0x0000300C with their two middle values
        // swapped.
        this.effectChain = MathUtils.blendAll(
                ColorBlend.blend(
                        ColorBlend.blend(
                                AudioMixUtil.mixWithGain(
                                        LayerBuilder.create()
                                                .beginGroup()
                                                    .append(this.tint(14, 1))
                                                    .append(this.particles((byte) 2, (short) 1434, 1, 14, 0.000000F, 0.9921875F, this.textureSheet))
                                                    .append(this.particles((byte) 2, (short) 1815, 1, 14, 1666.6666F, 0.9921875F, this.textureSheet))
                                                    .append(this.particles((byte) 2, (short) 1376, 1, 14, 1333.333374F, 0.000000F, this.textureSheet))
                                                    .append(this.noise(1, 0, 1600.000000F, 320.000000F))
                                                    .append(this.noise(1, 1, 1600.000000F, 320.000000F))
                                                    .append(this.particles((byte) 2, (short) 1475, 2, 16, 1833.333374F, 0.937500F, this.textureSheet))
                                                    .attach(this.filter(414))
                                                    .append(this.sprite(414, 0, 0, 0, 1.000000F))
                                                    .append(this.sprite(414, 1, 0, 0, 1.000000F)),
                                                this.sprite(414, 2, 0, 0, 1.000000F),
                                                1.600000F
                                        )
                                        .append(this.fade(1, 0.400000F)),
                                        this.sprite(414, 3, 1, 0, 0.000000F),
                                        1.800000F
                                )
                                        .append(this.sprite(414, 4, 11, 8, 0.500000F))
                                        .append(this.tint(16, 1))
                                        .append(this.glow(16, 0.250000F, 0.000000F, 1.000000F, Config.toGdxColor(0x0000300C))),
                                this.trail(16, 2, 3, 0.032000F, 0.016000F, 0.30004883F, 0.000000F),
                                2.200000F
                        ),
                        this.glow(16, 0.500000F, 1.000000F, 0.000000F, Config.toGdxColor(0x0000300C))
                )
                        .append(this.tint(14, 0))
                        .append(this.tint(16, 0))
                        .append(this.scale(0.400000F))
                .endGroup()
                .beginGroup()
                .endGroup();

        // The chain is bound to the shared render target before it is registered with
        // GameLoadTask.
        this.effectChain.bindTo(GameLoadTask.renderTarget);
        GameLoadTask.register(this.effectChain);

        return this;
    }
}
