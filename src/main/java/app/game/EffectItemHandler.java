/*
 * Adds its particle effect to the effect on each selection, ignoring the selection index and
 * tween.
 */
package app.game;

import com.badlogic.gdx.graphics.g3d.particles.ParticleEffectExt;

public final class EffectItemHandler implements ItemHandler
	{
	public final ParticleEffectExt particles;
	public final Effect effect;

	public EffectItemHandler(final Effect effect, final ParticleEffectExt particles)
		{
		this.effect = effect;
		this.particles = particles;
		}

	@Override public final void onSelect(final int selection, final Tween tween)
		{
		this.effect.add(this.particles);
		}
	}
