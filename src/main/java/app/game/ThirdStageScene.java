/*
 * Builds an effect from an empty layer builder rather than the base template. It starts with a
 * scaled group, then adds sprites, offsets and shading of one tile reference. Two pairs of
 * gradients wrap this, with arguments 0 to 0.75 and 0.75 to 0, before the closing fade. The effect
 * is attached to the load task's default source and registered.
 */
package app.game;

public final class ThirdStageScene extends Effect {

    public ThirdStageScene(Context4 app) {
        super(app);
    }

    @Override
    public final Effect build() {
        // From the inside out, the first gradient pair uses color 660 around a gain mix at 0.14, a
        // second shading pass on tile 402 follows through blendAll, and the outer pair uses color
        // Short.MAX_VALUE.
        this.effect = NodeOps.combine(
                NodeOps.combine(
                        MathUtils.blendAll(
                                AudioMixUtil.mixWithGain(
                                        NodeOps.combine(
                                                LayerBuilder.create()
                                                        .pushGroup()
                                                        .append(this.scale(0, 0.4f))
                                                        .popGroup()
                                                        .pushGroup()
                                                        .append(this.sprite((byte) 2, (short) 1495, 1, 14, 0.0f, 0.859375f, this.resource))
                                                        .append(this.sprite((byte) 2, (short) 1450, 2, 14, 0.0f, 0.46875f, this.resource))
                                                        .append(this.offset(2, 1, 960.0f, 480.0f))
                                                        .append(this.offset(2, 0, 0.0f, 1440.0f))
                                                        .append(this.sprite((byte) 2, (short) 1376, 2, 14, 1500.0f, 0.0f, this.resource))
                                                        .append(this.sprite((byte) 2, (short) 1495, 1, 14, 666.6667f, 0.390625f, this.resource))
                                                        .using(this.tileRef(402))
                                                        .append(this.shade(402, 0, 9, 8, 0.5f))
                                                        .append(this.shade(402, 1, 9, 8, 0.5f)),
                                                this.gradient(14, 0.5f, 0.0f, 0.75f, Config.toGdxColor(660))),
                                        this.gradient(14, 0.5f, 0.75f, 0.0f, Config.toGdxColor(660)),
                                        0.14f)
                                        .append(this.shade(402, 0, 9, 8, 0.5f)),
                                this.shade(402, 1, 9, 8, 0.5f)),
                        this.gradient(14, 0.5f, 0.0f, 0.75f, Config.toGdxColor(Short.MAX_VALUE))),
                this.gradient(14, 0.5f, 0.75f, 0.0f, Config.toGdxColor(Short.MAX_VALUE)))
                .append(this.fade(0.4f))
                .popGroup()
                .pushGroup()
                .popGroup();
        // The source is set first, so the effect is already attached to it when it is registered.
        this.effect.setSource(GameLoadTask.defaultSource);
        GameLoadTask.register(this.effect);
        return this;
    }
}
