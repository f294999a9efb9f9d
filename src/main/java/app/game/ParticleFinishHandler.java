/*
 * On selection, detaches its particle effect from the owning LevelUpEffectAction and releases the
 * owner's resource controller; id and target are ignored.
 */
package app.game;

import com.badlogic.gdx.graphics.g3d.particles.ParticleEffectExt;

public final class ParticleFinishHandler implements ItemHandler
{
	public final ParticleEffectExt effect;
	public final LevelUpEffectAction owner;
	
	public ParticleFinishHandler(LevelUpEffectAction owner, ParticleEffectExt effect)
	{
		this.owner = owner;
		this.effect = effect;
	}
	
	@Override
	public void onSelect(int id, Tween target)
	{
		// remove ParticleEffectExt
		this.owner.detach(effect);
		
		// also free handle
		this.owner.resource.controller.release();
	}
}
