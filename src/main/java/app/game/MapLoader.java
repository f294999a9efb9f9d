/*
 * Effect whose build assembles a nested layer sequence. The sequence holds a timed step, three
 * sound steps, a range step and mixed source 221, then toggles 16 on, fades from 0.0 to 0.625,
 * delays, blends, fades back to 0.0 and toggles 16 off. The builder is bound to the current load
 * task and the sequence is submitted there; build returns this.
 */
package app.game;

public final class MapLoader extends Effect {
    public MapLoader(Context4 context) {
        super(context);
    }

    @Override
    public final Effect build() {
        LayerBuilder builder;
        sequence = builder = MathUtils.blendAll(AudioMixUtil.mixWithGain(LayerBuilder.create().push()
                        .add(timedStep(0, 0.4F))
                        .pop().push()
                        .add(soundStep((byte)2, (short)1455, 1, 14, 0.0F, 0.859375F, soundTarget))
                        .add(soundStep((byte)2, (short)1450, 2, 14, 0.0F, 0.546875F, soundTarget))
                        .add(soundStep((byte)2, (short)1376, 2, 14, 1666.6666F, 0.0F, soundTarget))
                        .add(rangeStep(2, 0, 0.0F, 1280.0F))
                        .attach(sourceStep(221)),
                        mixSource(221, 0, 9, 11, 0.5F, 0.0F), 0.4F)
                        .add(toggleStep(16, 1))
                        .add(fadeStep(16, 1.0F, 0.0F, 0.625F, Config.toGdxColor(30735)))
                        .add(delayStep(0.4F)),
                blendSource(16, 2, 6, 0.016F, 0.032F, 0.19995117F, 0.0F))
                .add(fadeStep(16, 1.0F, 0.625F, 0.0F, Config.toGdxColor(30735)))
                .add(toggleStep(16, 0))
                .pop().push().pop();
        builder.bind(GameLoadTask.current);
        GameLoadTask.submit(sequence);
        return this;
    }
}
