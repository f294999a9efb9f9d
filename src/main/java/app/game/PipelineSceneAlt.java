/*
 * Builds a variant background chain from the base template, points it at GameLoadTask.output and
 * registers it with GameLoadTask, then returns itself.
 */
package app.game;

public final class PipelineSceneAlt extends Effect {
	
	public PipelineSceneAlt(Context4 context) {
		super(context);
	}

	@Override
	public final Effect build() {

        // The chain starts from the base template at 0.6 and turns toggle 14 on, then adds three
        // delays on the mixer and a modulation. It attaches group 201 with voices 0 and 1, and a
        // ramped voice 2 is mixed in at 0.2 before a gain of 0.4. The result is duplicated, scaled
        // to 0.4 and branched with toggle 16 on, then blended with a second modulation. Toggles 16
        // and 14 are then turned off and a fade of 0.25 follows. A final branch is opened and
        // closed empty.
        LayerBuilder textRenderer = MathUtils.blendAll(

                            AudioMixUtil.mixWithGain(
                                    TrackTemplates.baseTemplate(0.6f)
                                            .add(toggle(14, 1))
                                            .add(delay((byte) 2, (short) 1421, 1, 16, 333.33334f, 0.9375f, mixer))
                                            .add(delay((byte) 2, (short) 1420, 1, 16, 500f, 0.9375f, mixer))
                                            .add(delay((byte) 2, (short) 1454, 2, 16, 666.6667f, 0.9375f, mixer))
                                            .add(modulation(14, 2, 1, 0.016f, 0.048f, 1.0f, 0.0f))
                                            .attach(group(201))
                                            .add(voice(201, 0, 11, 8, 0.5f))
                                            .add(voice(201, 1, 11, 8, 0.5f))

                                    , rampedVoice(201, 2, 9, 11, 0.5f, 240f)
                                    , 0.2f).add(gain(1, 0.4f))
                                            .end()
                                            .end()
                                            .duplicate()
                                            .scale(0.4f)
                                            .branch()
                                            .add(toggle(16, 1))
                            ,
                            modulation(16, 2, 2, 0.032f, 0.016f, 0.30004883f, 0.0f)
                    ).add(toggle(16, 0))
                                    .add(toggle(14, 0))
                                    .add(fade(0.25f))
                                    .end()
                                    .branch()
                                    .end()
                ;
        // As in the other pipeline scene, the target is set before the layer is registered.
        background = textRenderer;
        background.setTarget(GameLoadTask.output);
        GameLoadTask.register(background);
        return this;
	}

}
