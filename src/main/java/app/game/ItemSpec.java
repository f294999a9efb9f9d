/*
 * Holds one item slot record and has two constructors, one for identity fields and one for timing
 * and bonus fields. Each writes defaults, validates, assigns, and ends with clampValues, so the
 * clamps hold for every constructed object.
 */
package app.game;

/**
 * Item slot data whose constructors reject out-of-range values.
 */
public final class ItemSpec {
	public byte kind;
	
	public byte slot;
	
	public short itemId;
	public final short getItemId() {
		return itemId;
	}
	
	public boolean flagged;
	public final boolean isFlagged() {
		return flagged;
	}
	
	public boolean hidden;
	public final boolean isHidden() {
		return hidden;
	}
	
	public byte mode;
	public final byte getMode() {
		return mode;
	}
	
	public boolean active;
	public final boolean isActive() {
		return active;
	}
	
	public boolean fixed;
	public final boolean isFixed() {
		return fixed;
	}
	
	/** Whether an order of this prize names a slot (PacketSender2); no constructor in the tree sets it. */
	public boolean slotRequired;
	
	public byte category;
	public final byte getCategory() {
		return category;
	}
	
	public byte tier;
	public final byte getTier() {
		return tier;
	}
	
	public byte rank;
	
	public int startValue;
	public final int getStartValue() {
		return startValue;
	}
	
	public int duration;
	public final int getDuration() {
		return duration;
	}
	
	public int extra;	
	public final int getExtra() {
		return extra;
	}
	
	public short bonus;
	public final short getBonus() {
		return bonus;
	}
	
	public byte bonusLevel;
	public final byte getBonusLevel() {
		return bonusLevel;
	}
	
	public byte extraFlags;
	
	public ItemSpec(byte kind, byte slot, short itemId, boolean flagged, boolean hidden, byte mode, boolean active, boolean fixed, byte category, byte tier, byte rank) {
		// Defaults are written first, so fields with no parameter here, such as startValue and
		// duration, stay zero.
		this.kind = -1;
		this.slot = -1;
		this.itemId = 0;
		this.flagged = false;
		this.hidden = false;
		this.mode = 0;
		this.active = false;
		this.fixed = false;
		this.category = 0;
		this.tier = 0;
		this.rank = 0;
		this.startValue = 0;
		this.duration = 0;
		this.extra = 0;
		this.bonus = 0;
		this.bonusLevel = 0;
		this.extraFlags = 0;
		
		// Accepted ranges are itemId 1..649, tier 0..6 and rank 0..31. Anything outside throws
		// before a parameter is stored; for example, itemId 0 or 650 fails.
		if (itemId < 1 || itemId > 649) {
			throw new RuntimeException("Invalid " + ItemSpec.class.getName());
		}
		
		if (tier < 0 || tier > 6) {
			throw new RuntimeException("Invalid " + ItemSpec.class.getName());
		}
		
		if (rank < 0 || rank > 31) {
			throw new RuntimeException("Invalid " + ItemSpec.class.getName());
		}
		
		this.kind = kind;
		this.slot = slot;
		this.itemId = itemId;
		this.flagged = flagged;
		this.hidden = hidden;
		this.mode = mode;
		this.active = active;
		this.fixed = fixed;
		this.category = category;
		this.tier = tier;
		this.rank = rank;
		
		// Runs after assignment, so items 132, 201 and 235 lose a category that was just passed
		// in.
		this.clampValues();
	}
	
	/**
	 * Leaves itemId, tier and rank at 0, and applies none of the other constructor's range checks.
	 */
	public ItemSpec(byte kind, byte slot, int startValue, int duration, int extra, short bonus, byte bonuslevel, byte flags) {
		this.itemId = 0;
		this.flagged = false;
		this.hidden = false;
		this.mode = 0;
		this.active = false;
		this.fixed = false;
		this.category = 0;
		this.tier = 0;
		this.rank = 0;
		this.bonus = 0;
		this.bonusLevel = 0;
		this.extraFlags = 0;
		this.kind = kind;
		this.slot = slot;
		this.startValue = startValue;
		this.duration = duration;
		this.extra = extra;
		// A positive bonus needs bonuslevel of at least 1, while a zero or negative bonus accepts
		// any level. For example, bonus 5 with level 0 throws.
		if (bonus > 0 && bonuslevel < 1) {
			throw new RuntimeException("Invalid " + ItemSpec.class.getName());
		}

		this.bonus = bonus;
		this.bonusLevel = bonuslevel;
		this.extraFlags = flags;
		this.clampValues();
	}
	
	// Items 132, 201 and 235 carry no category; duration is capped at 29999.
	public final void clampValues() {
		if (this.itemId == 235 || this.itemId == 201 || this.itemId == 132) {
			this.category = 0;
		}
		
		// For example, a duration of 40000 becomes 29999. Negative durations pass unchanged.
		if (this.duration > 29999) {
			this.duration = 29999;
		}
	}
 	
	public static final SlotOrderComparator defaultInstance = new SlotOrderComparator();
}
