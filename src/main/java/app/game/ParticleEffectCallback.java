package app.game;

import com.badlogic.gdx.graphics.g3d.particles.ParticleEffectExt;

public final class ParticleEffectCallback implements ItemHandler
{
	/** The particle effect handed to the scene when this callback fires. */
	public final ParticleEffectExt effect;
	public final Effect scene;

	public ParticleEffectCallback(EffectScene owner, ParticleEffectExt particleEffect)
	{
		scene = owner;
		effect = particleEffect;
	}

	/**
	 * Ignores the index and tween; every selection plays the same effect.
	 */
	public final void onSelect(int i, Tween tween)
	{
		scene.playEffect(effect);
	}
}
