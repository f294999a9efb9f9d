/*
 * Builds one effect chain from a LayerBuilder group passed through mixWithGain and five nested
 * ColorBlend.blend calls. The chain is then bound to GameLoadTask.renderTarget and registered with
 * GameLoadTask before build returns this.
 */
package app.game;

public final class RecipeBuilderTwo extends Effect {

    public RecipeBuilderTwo(Context4 battle) {
        super(battle);
    }

    /**
     * Each call rebuilds effectChain and binds and registers it again; nothing guards against a
     * second call.
     */
    @Override
    public final Effect build() {
        // Read inside-out: the wrapper floats rise by 0.2, from 0.2 at mixWithGain to 1.2 at the
        // outermost blend. All twelve rotate(559, …) calls take 0.5 and 360, and in source order
        // their third and fourth arguments alternate between 9, 11 and 11, 9. The 11, 9 form is
        // the extra step of every wrapper except the 0.4 blend, which takes particle 1782 at 800
        // instead. The opening tint(16, 1) and the ramp from 0 to 0.625 are mirrored in the later
        // group by tint(16, 0) and a ramp from 0.625 back to 0.
        this.effectChain = ColorBlend.blend(
                ColorBlend.blend(
                        ColorBlend.blend(
                                ColorBlend.blend(
                                        ColorBlend.blend(
                                                AudioMixUtil.mixWithGain(
                                                        LayerBuilder.create()
                                                                .beginGroup()
                                                                    .append(this.fade(0, 0.250000F))
                                                                    .append(this.tint(16, 1))
                                                                    .append(this.ramp(2, 0, 0.000000F, 0.625000F, 0.075000F))
                                                                    .attach(this.filter(559))
                                                                    .append(this.rotate(559, 0, 9, 11, 0.500000F, 360.000000F)),
                                                                this.rotate(559, 0, 11, 9, 0.500000F, 360.000000F),
                                                                0.200000F
                                                        )
                                                                .append(this.rotate(559, 0, 9, 11, 0.500000F, 360.000000F))
                                                                .append(this.rotate(559, 0, 11, 9, 0.500000F, 360.000000F))
                                                                .append(this.particles((byte) 2, (short) 1884, 1, 14, 0.000000F, 0.625000F, this.textureSheet))
                                                                .append(this.noise(1, 1, 1280.000000F, 320.000000F))
                                                                .append(this.particles((byte) 2, (short) 1782, 2, 14, 0.000000F, 0.781250F, this.textureSheet)),
                                                        this.particles((byte) 2, (short) 1782, 2, 14, 800.000000F, 0.781250F, this.textureSheet),
                                                        0.400000F
                                                )
                                                        .append(this.rotate(559, 0, 9, 11, 0.500000F, 360.000000F)),
                                                this.rotate(559, 0, 11, 9, 0.500000F, 360.000000F),
                                                0.600000F
                                        )
                                                .append(this.fade(1, 0.300000F))
                                                .append(this.rotate(559, 0, 9, 11, 0.500000F, 360.000000F)),
                                        this.rotate(559, 0, 11, 9, 0.500000F, 360.000000F),
                                        0.800000F
                                )
                                        .append(this.rotate(559, 0, 9, 11, 0.500000F, 360.000000F)),
                                this.rotate(559, 0, 11, 9, 0.500000F, 360.000000F),
                                1.000000F
                        )
                                .append(this.rotate(559, 0, 9, 11, 0.500000F, 360.000000F)),
                        this.rotate(559, 0, 11, 9, 0.500000F, 360.000000F),
                        1.200000F
                )
                        .append(this.shake(16, 2, 1, 0.000000F, 0.032000F, 0.100097656F, -0.100097656F))
                        .append(this.scale(0.250000F))
                .endGroup()
                .endGroup()
                .endGroup()
                .beginGroup()
                    .append(this.ramp(2, 0, 0.625000F, 0.000000F, 0.075000F))
                    .append(this.tint(16, 0))
                .endGroup()
                .beginGroup()
                .endGroup();

        // effectChain holds the result of the last endGroup, which closes an empty trailing group;
        // that whole chain is what gets bound and registered.
        this.effectChain.bindTo(GameLoadTask.renderTarget);
        GameLoadTask.register(this.effectChain);

        return this;
    }
}
