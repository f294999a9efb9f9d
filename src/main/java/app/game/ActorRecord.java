/*
 * Keeps one battle unit's record (a Pokemon built from the constructor argument) together with its
 * battle-only state, and keeps the HUD in step with it. configure copies incoming values into the
 * record and then calls scheduleRefresh. scheduleRefresh queues flushRefresh on the shared loader,
 * but only when a handle exists and no refresh is already waiting. flushRefresh then unregisters
 * the handle from the battle screen's HUD and clears pending. The liveness checks all read
 * data.defense.
 */
package app.game;

import java.util.EnumMap;

public final class ActorRecord
{
	public Pokemon data;

	public SlotHandle handle = null;
	
	public Monster linkedItem;
	
	public byte rank;

	public short layer = 1;

	public ParticleType stance = ParticleType.NONE;

	public short cooldown = 0;

	public EnumMap statsByKind = new EnumMap<>(Region.class);
	
	/**
	 * True from the moment scheduleRefresh queues flushRefresh until that refresh runs, so several
	 * configure calls in a row queue only one refresh.
	 */
	public boolean pending;
	
	/** The gender the unit's own party entry gives it. */
	public byte gender;

	/** The item the unit holds in battle (0: none); its party entry's item to start with. */
	public short frameDelay;
	
	public ActorRecord(int attack)
	{
		data = new Pokemon(attack);
	}
	
	/**
	 * Clears pending even when there is no battle screen or handle, so a later scheduleRefresh can
	 * queue again.
	 */
	private void flushRefresh()
	{
		BattleScreen cache = Game2.gameClient.battleScreen;
		if (cache != null)
		{
			SlotHandle handle = this.handle;
			if (handle != null)
			{
				cache.hud.unregister(handle);
			}
		}
		pending = false;
	}
	
	/**
	 * Parameter names do not match the fields they fill: section goes to rank and rank goes to
	 * data.tough. A side_ outside 0..24 becomes 3, so -1 and 25 both store 3. A positionMax of 0
	 * or less stores 0, which makes isDead true.
	 */
	public final void configure(short moveSlotC, byte moveSlotB, String name, byte side, byte section, byte rank, short cooldown, byte side_, ParticleType stance, short positionMax, short positionCurrent, byte special)
	{
		data.attack = moveSlotC;
		// Looked up after data.attack is assigned, so linkedItem follows the new value.
		linkedItem = TileDataRepository.getInstance().getTile(data.attack);
		data.abilityIndex = moveSlotB;
		data.trainerName = name;
		data.specialFlags = side;
		this.rank = section;
		data.tough = rank;
		this.cooldown = cooldown;
		data.smart = side_ >= 0 && side_ <= 24 ? side_ : 3;
		this.stance = stance;
		data.defense = positionMax > 0 ? positionMax : 0;
		layer = positionCurrent;
		// OR-ed in, so special can only add pokeball bits and never clears bits already set.
		data.pokeball |= special;
		this.scheduleRefresh();
	}
	
	public final String getDisplayName()
	{
		// Without a trainer name it looks up string key attack + 150000; for example, attack 25
		// gives key 150025.
		return data.hasTrainerName() ? data.trainerName
			: Strings2.nameOf(data.attack + 150000);
	}

	public final Pokemon getRecord() {
		return this.data;
	}
	
	public final boolean isDead()
	{
		return data.defense < 1;
	}

	public final boolean isFainted() { return this.isDead(); }
	public final boolean isDefeated() { return this.isDead(); }
	public final boolean isInactive() { return this.isDead(); }
	public final boolean isRemoved() { return this.isDead(); }
	public final boolean isFinished() { return this.isDead(); }

	public final boolean isAlive()
	{
		return !this.isDead();
	}

	/** Hands the record's changes to the HUD now. */
	public final void flush()
	{
		this.flushRefresh();
	}
	
	public final void scheduleRefresh()
	{
		// With no handle, nothing is queued and pending stays false.
		if (this.handle != null && !pending) {
			this.pending = true;
			GameContext2.loader.schedule(this::flushRefresh);
		}
	}

	public final boolean isBusy()
	{
		ParticleType stance = this.stance;
		// Busy when the stance is single-slot or uses exactly two slots.
		return stance.isSingleSlot() || stance.slots == 2;
	}
}
