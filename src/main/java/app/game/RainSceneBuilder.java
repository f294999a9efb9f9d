/*
 * Builds an effect timeline for effect 166: sound cues, frames 0 to 3, a fade, layerToggle(16, 1)
 * with a shake, a 0.4 second pause and layerToggle(16, 0).
 */
package app.game;

public final class RainSceneBuilder extends Effect {
	public RainSceneBuilder (Context4 unit) { super(unit); }
	
	@Override
	public final Effect build () {
		// The first group of cues is passed with frame 0 to mixWithGain at 0.4, and the later
		// frames and cues follow that group.
		timeline = MathUtils.blendAll(AudioMixUtil.mixWithGain(TrackTemplates.baseTemplate(0.6f).push(effectStart(166)).append(soundCue((byte)2, (short)1432, 1, 16, 166.66667f, 0.0f, owner)).append(soundCue((byte)2, (short)1430, 2, 16, 0.0f, 0.9375f, owner)), effectFrameAt(166, 0, 9, 11, 0.5f, 0.0f), 0.4f).append(fade(1, 0.4f)).append(effectFrame(166, 1, 11, 8, 0.5f)).append(effectFrame(166, 2, 11, 8, 0.5f)).append(effectFrame(166, 3, 11, 8, 0.0f)).append(layerToggle(16, 1)).append(shake(16, 2, 1, 0.016f, 0.032f, 0.30004883f, -0.30004883f)).append(soundCue((byte)2, (short)1431, 1, 16, 250.0f, 0.8984375f, owner)), soundCue((byte)2, (short)1433, 2, 16, 0.0f, 0.9375f, owner)).append(pause(0.4f)).append(layerToggle(16, 0)).end().beginParallel().end();
		// The timeline is registered with the shared tween manager and tracked, like the other
		// effect builders.
		timeline.addTo(GameLoadTask.tweenManager);
		GameLoadTask.track(timeline);
		return this;
	}
}
