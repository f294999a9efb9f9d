/*
 * Assembles one layered effect chain in build, stores it in effectChain, binds it to
 * GameLoadTask.renderTarget and registers it with GameLoadTask. The chain is a single nested
 * expression, so the LayerBuilder group at its core is built first and each wrapper call takes the
 * result of the call inside it. build returns this, so construction and build can be chained.
 */
package app.game;

public final class RecipeBuilderThree extends Effect {

    /**
     * The Context4 is handed to the Effect constructor unchanged; nothing is built until build is
     * called.
     */
    public RecipeBuilderThree(Context4 battle) {
        super(battle);
    }

    /**
     * In source order the sprite(321, …) steps take second arguments 1, 1, 2, 0, 1, 2, 0, all with
     * third and fourth arguments 11 and 8. The last argument is 0.5 for sprite 1 and 0.25 for
     * sprites 2 and 0. Particle 1376 appears twice at 2333.33 with third arguments 1 and 0. The
     * chain ends with an empty group after the closed one.
     */
    @Override
    public final Effect build() {
        // Read inside-out. The first group runs the particles and noise, then attaches mask(18,
        // true). The second group attaches filter(321) and cycles sprite(321, …) through second
        // arguments 1, 2 and 0. mask(18, false) is attached at its end, matching the earlier mask.
        // The wrapper floats are 0.12, 0.24 and 0.64, and the outer MathUtils.blendAll takes the
        // shake with no float. Particle 1475 is emitted five times with fifth arguments 0, 333.33,
        // 500, 666.67 and 833.33, the last four being 166.67 apart. tint(16, 1) is appended before
        // the shake and tint(16, 0) after the scale.
        this.effectChain = MathUtils.blendAll(
                ColorBlend.blend(
                        ColorBlend.blend(
                                AudioMixUtil.mixWithGain(
                                        LayerBuilder.create()
                                                .beginGroup()
                                                    .append(this.fade(1, 0.400000F))
                                                    .append(this.particles((byte) 2, (short) 1417, 1, 16, 0.000000F, 0.937500F, this.textureSheet))
                                                    .append(this.particles((byte) 2, (short) 1416, 0, 16, 0.000000F, 0.546875F, this.textureSheet))
                                                    .append(this.particles((byte) 2, (short) 1376, 1, 16, 2333.333252F, 0.000000F, this.textureSheet))
                                                    .append(this.particles((byte) 2, (short) 1376, 0, 16, 2333.333252F, 0.000000F, this.textureSheet))
                                                    .append(this.noise(0, 1, 1600.000000F, 640.000000F))
                                                    .append(this.noise(1, 1, 1600.000000F, 640.000000F))
                                                    .attach(this.mask(18, true))
                                                .endGroup()
                                                .beginGroup()
                                                    .attach(this.filter(321)),
                                                this.sprite(321, 1, 11, 8, 0.500000F),
                                                0.120000F
                                        )
                                                .append(this.sprite(321, 1, 11, 8, 0.500000F))
                                                .append(this.sprite(321, 2, 11, 8, 0.250000F)),
                                        this.sprite(321, 0, 11, 8, 0.250000F),
                                        0.240000F
                                )
                                        .append(this.sprite(321, 1, 11, 8, 0.500000F))
                                        .append(this.sprite(321, 2, 11, 8, 0.250000F))
                                        .append(this.sprite(321, 0, 11, 8, 0.250000F))
                                        .append(this.particles((byte) 2, (short) 1475, 2, 16, 0.000000F, 0.703125F, this.textureSheet))
                                        .append(this.particles((byte) 2, (short) 1475, 2, 16, 333.333344F, 0.703125F, this.textureSheet))
                                        .append(this.particles((byte) 2, (short) 1475, 2, 16, 500.000000F, 0.703125F, this.textureSheet))
                                        .append(this.particles((byte) 2, (short) 1475, 2, 16, 666.666687F, 0.703125F, this.textureSheet)),
                                this.particles((byte) 2, (short) 1475, 2, 16, 833.333313F, 0.703125F, this.textureSheet),
                                0.640000F
                        )
                                .append(this.tint(16, 1)),
                        this.shake(16, 2, 6, 0.016000F, 0.032000F, 0.19995117F, -0.19995117F)
                )
                        .append(this.scale(0.400000F))
                        .append(this.tint(16, 0))
                        .attach(this.mask(18, false))
                .endGroup()
                .beginGroup()
                .endGroup();

        // Binding and registration need the finished chain, so they follow the single expression
        // that builds it.
        this.effectChain.bindTo(GameLoadTask.renderTarget);
        GameLoadTask.register(this.effectChain);

        return this;
    }
}
