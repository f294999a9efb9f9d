/*
 * Builds this effect's background layer chain, points it at GameLoadTask.output and registers it
 * with GameLoadTask, then returns itself.
 */
package app.game;

public final class PipelineScene extends Effect {

    public PipelineScene(Context4 context) {
        super(context);
    }

    @Override
    public final Effect build() {
        // The first branch applies gain 0.4 and turns toggle 14 on, then adds three delays on the
        // mixer and a filter. It attaches group 471 with voices 0 to 4, and voice 5 is mixed in at
        // 0.2 through mixWithGain. The result is blended with a modulation stage, after which
        // toggle 14 is turned off and a fade of 0.4 follows. A second branch is opened and closed
        // empty.
        LayerBuilder roomsPass =
                MathUtils.blendAll(
                        AudioMixUtil.mixWithGain(
                                LayerBuilder.create()
                                        .branch()
                                        .add(gain(1, 0.4f))
                                        .add(toggle(14, 1))
                                        .add(delay((byte) 2, (short) 1720, 1, 16, 333.33334f, 0.9921875f, mixer))
                                        .add(delay((byte) 2, (short) 1480, 2, 16, 500f, 0.625f, mixer))
                                        .add(delay((byte) 2, (short) 1376, 2, 16, 1166.6666f, 0.0f, mixer))
                                        .add(filter(2, 1, 800f, 320f))
                                        .attach(group(471))
                                        .add(voice(471, 0, 11, 8, 0.5f))
                                        .add(voice(471, 1, 11, 8, 0.5f))
                                        .add(voice(471, 2, 11, 8, 0.5f))
                                        .add(voice(471, 3, 11, 8, 0.5f))
                                        .add(voice(471, 4, 11, 8, 0.5f))
                                ,
                                voice(471, 5, 11, 8, 0.5f)
                                , 0.2f),
                        modulation(16, 2, 3, 0.032f, 0.016f, 0.30004883f, 0.0f)
                ).add(toggle(14, 0))
                        .add(fade(0.4f))
                        .end()
                        .branch()
                        .end()
                ;
        // The target is set before registration, so the registered layer already writes to the
        // shared output.
        background = roomsPass;
        background.setTarget(GameLoadTask.output);
        GameLoadTask.register(background);
        return this;
    }

}
