/*
 * Builds an effect timeline: a fade and several sound cues, frames of effect 271, layerToggle(16,
 * 1) with a shake, a 0.4 second pause and then layerToggle(16, 0).
 */
package app.game;

public final class ForestSceneBuilder extends Effect {
	public ForestSceneBuilder (Context4 unit) { super(unit); }
	
	@Override
	public final Effect build () {
		timeline = NodeOps.combine(NodeOps.combine(LayerBuilder.create().beginParallel().append(fade(0, 0.4f)).append(soundCue((byte)2, (short)1786, 1, 14, 600.0f, 0.9921875f, owner)).append(soundCue((byte)2, (short)1358, 2, 14, 1250.0f, 0.9921875f, owner)).append(soundCue((byte)2, (short)1358, 2, 14, 1500.0f, 0.46875f, owner)), soundCue((byte)2, (short)1358, 2, 14, 1750.0f, 0.15625f, owner)).push(effectStart(271)).append(effectFrame(271, 0, 9, 8, 0.5f)).append(effectFrame(271, 1, 9, 8, 0.5f)).append(layerToggle(16, 1)), shake(16, 2, 1, 0.016f, 0.032f, 0.30004883f, -0.30004883f)).append(pause(0.4f)).append(layerToggle(16, 0)).end().beginParallel().end();
		// The timeline is added to the shared tween manager and tracked there, and build returns
		// this so calls can be chained.
		timeline.addTo(GameLoadTask.tweenManager);
		GameLoadTask.track(timeline);
		return this;
	}
}
