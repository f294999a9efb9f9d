/*
 * Effect whose build assembles a timed sequence of delay, flag, animation, sound, curve, frame,
 * trigger, motion and wait steps, then attaches the sequence to the current load task and queues
 * it.
 */
package app.game;

public final class SequenceEffect extends Effect
{
	public SequenceEffect(final Context4 battleUnit) {
		super(battleUnit);
	}
	
	@Override
	public final Effect build() {
		// The steps sit in three groups, and the last group is empty. Flag 18 is set after the
		// first delay and cleared after the final wait. Trigger 16 goes to 1 before the motion
		// step and back to 0 at the end.
		sequence = MathUtils.blendAll(ColorBlend.blend(AudioMixUtil.mixWithGain(LayerBuilder.create().beginGroup().add(delayStep(1, 0.4f)).then(flagStep(18, true)).endGroup().beginGroup().then(animationStep(647)).add(soundStep((byte)2, (short)1887, 1, 16, 0.0f, 0.625f, soundSource)).add(soundStep((byte)2, (short)1410, 1, 16, 583.3333f, 0.9921875f, soundSource)).add(soundStep((byte)2, (short)1887, 1, 16, 1166.6666f, 0.78125f, soundSource)).add(soundStep((byte)2, (short)1886, 2, 16, 0.0f, 0.234375f, soundSource)).add(soundStep((byte)2, (short)1376, 2, 16, 2000.0f, 0.0f, soundSource)).add(curveStep(2, 0, 0.0f, 1920.0f)).add(curveStep(2, 1, 1600.0f, 320.0f)).add(frameStep(647, 1, 11, 8, 0.5f)), frameStep(647, 0, 11, 8, 0.25f), 0.4f).add(frameStep(647, 2, 11, 8, 0.049987793f)).add(frameStep(647, 3, 11, 8, 0.5f)), frameStep(647, 4, 11, 8, 0.25f), 1.2f).add(triggerStep(16, 1)), motionStep(16, 2, 5, 0.016f, 0.032f, 0.30004883f, -0.30004883f)).add(waitStep(0.4f)).then(flagStep(18, false)).add(triggerStep(16, 0)).endGroup().beginGroup().endGroup();
		sequence.attach(GameLoadTask.current);
		GameLoadTask.enqueue(sequence);
		return this;
	}
}
