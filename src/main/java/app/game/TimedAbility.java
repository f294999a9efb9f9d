/*
 * When a unit visits a transparent board piece, the piece gets a TimedEffect2 with this effect id
 * and the unit's states. Merge checks may play the effect's sound but return false in every case.
 * Both paths skip StyledView units, skip variants needing season 3 outside it, and skip layer-3
 * entities 311 or 411 outside season 3. The no-argument form uses effect id 3 and needs season 3.
 */
package app.game;

public final class TimedAbility extends Command
{
	/**
	 * This one limiter is shared by every canMerge call on this instance; a sound plays only when
	 * tryAcquire grants it.
	 */
	public Limit cooldown = new Limit(125);
	public boolean requiresClass;
	public int effectId;

	public TimedAbility(int effectId)
	{
		this.effectId = effectId;
		this.requiresClass = false;
	}

	public TimedAbility()
	{
		this.effectId = 3;
		this.requiresClass = true;
	}

	@Override
	public final void onVisit(ActiveEntry unit, BoardPiece piece)
	{
		// Throws NullPointerException for a null unit before any check runs.
		unit.getClass();

		if (!(unit instanceof StyledView) && piece.isTransparent())
		{
			// No effect is added while isMuted reports true.
			if (!Game2.gameClient.isMuted())
			{
				if (this.requiresClass && RegionState.instance.currentSeason() != 3)
				{
					return;
				}

				MapEntity entity;
				boolean onLayerThree = (entity = piece.getLayer()).layer == 3;

				if (onLayerThree && (entity.getId() == 311 || entity.getId() == 411) && RegionState.instance.currentSeason() != 3)
				{
					return;
				}

				if (unit instanceof NamedEntity)
				{
					NamedEntity named;

					// Named units on layer 10 with sublayer 285 get no effect.
					if ((named = (NamedEntity) unit).layer == 10 && named.subLayer == 285)
					{
						return;
					}
				}

				piece.addEffect(new TimedEffect2(this.effectId, unit.info.state, unit.info.lastState, unit.isLocked()));
			}
		}
	}

	@Override
	public final boolean allowsAttach()
	{
		// Effect id 2 never allows attach; every other id defers to the base class.
		return this.effectId == 2 ? false : super.allowsAttach();
	}

	@Override
	public final int getPriority(boolean active)
	{
		// Only an active effect with id 2 gets priority 600; every other case gets 0.
		return active && this.effectId == 2 ? 600 : 0;
	}

	@Override
	public final boolean canMerge(BoardPiece piece, BoardPiece other, ActiveEntry unit, byte flags)
	{
		unit.getClass();

		if (!(unit instanceof StyledView) && piece.isTransparent())
		{
			if (this.requiresClass && RegionState.instance.currentSeason() != 3)
			{
				return false;
			}

			MapEntity entity;
			boolean onLayerThree = (entity = piece.getLayer()).layer == 3;

			if (onLayerThree && (entity.getId() == 311 || entity.getId() == 411) && RegionState.instance.currentSeason() != 3)
			{
				return false;
			}

			// Units with priority 285 or 2850 are refused without any sound.
			if (unit.getPriority() == 285 || unit.getPriority() == 2850)
			{
				return false;
			}

			// A flying unit plays the looked-up sound only when the cooldown permits.
			if (unit.isFlying() && this.cooldown.tryAcquire())
			{
				Game2.soundPlayer.playSound((byte) 2, CodeTable.lookupCode(this.effectId), true, 0.0F, 0.35F, 0);
			}
		}

		return false;
	}
}
