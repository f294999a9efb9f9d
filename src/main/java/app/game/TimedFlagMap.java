/*
 * Keeps per-kind flag slots indexed by InternedName.ordinal, each with enabled and visible flags
 * and a timestamp read from the optional clock. The three TileRule queries use this map's slot
 * when present and otherwise ask the parent chain, which ends in a default at the root. setFlag
 * and touch create slots on demand and grow the array as needed.
 */
package app.game;

/** Stores flags and the last time they were modified. */
public final class TimedFlagMap implements TileRule {
	public final TimedFlagMap parent;
	/**
	 * Slots may be null, and the length grows to ordinal + 1 when a larger ordinal is written.
	 */
	public StatusFlags[] slots;
	public InputEvent2 clock;

	public TimedFlagMap(TimedFlagMap parent, int capacity) {
		this.parent = parent;
		this.slots = new StatusFlags[capacity];
	}

	public TimedFlagMap(TimedFlagMap parent) {
		this(parent, 16);
	}

	public final void setClock(InputEvent2 clock) {
		this.clock = clock;
		long timestamp = now();
		// Only this map's slots are restamped with the new clock's time; parents keep their times.
		for (StatusFlags entry : slots) {
			if (entry != null) entry.timestamp = timestamp;
		}
	}

	@Override
	public final int getCost(InternedName kind) {
		int flag = kind.ordinal;
		// Ordinals past the array count as absent, so reads never grow it.
		StatusFlags entry = flag < slots.length ? slots[flag] : null;
		if (entry != null) {
			long then = entry.timestamp;
			long now = now();
			// Elapsed time since the slot's timestamp, capped above at Integer.MAX_VALUE: stamped
			// at 100 with the clock at 350 gives 250.
			return (int) Math.min(Integer.MAX_VALUE, now - then);
		} else if (parent != null) {
			return parent.getCost(kind);
		} else {
			// With no slot anywhere in the chain, the current time itself is returned, masked to a
			// non-negative int.
			return (int) (now()) & Integer.MAX_VALUE;
		}
	}

	@Override
	public final boolean canEnter(InternedName kind) {
		int flag = kind.ordinal;
		StatusFlags entry = flag < slots.length ? slots[flag] : null;
		if (entry != null) {
			return entry.enabled;
		} else if (parent != null) {
			return parent.canEnter(kind);
		} else {
			// The root's default is false for both canEnter and canLeave.
			return false;
		}
	}

	@Override
	public final boolean canLeave(InternedName kind) {
		int flag = kind.ordinal;
		StatusFlags entry = flag < slots.length ? slots[flag] : null;
		if (entry != null) {
			return entry.visible;
		} else if (parent != null) {
			return parent.canLeave(kind);
		} else {
			return false;
		}
	}

	/**
	 * Set a flag explicitly. If the stored value differs, the value and the
	 * timestamp are updated and the flag is marked visible.
	 */
	public final void set(InternedName kind, boolean value) {
		this.setFlag(kind, value);
	}

	public final void setFlag(InternedName kind, boolean value) {
		int flag = kind.ordinal;

		// Growth is exact, not doubled: capacity 16 and ordinal 20 give length 21. A new slot is
		// stamped with the current time before the comparison below.
		if (flag >= slots.length || slots[flag] == null) {
			if (flag >= slots.length) {
				StatusFlags[] slots = new StatusFlags[flag + 1];
				System.arraycopy(this.slots, 0, slots, 0, this.slots.length);
				this.slots = slots;
			}
			StatusFlags entry = new StatusFlags();
			entry.timestamp = now();
			this.slots[flag] = entry;
		}

		StatusFlags entry = slots[flag];

		// Only a real change restamps the slot and marks it visible; setting the same value twice
		// keeps the timestamp from the first change.
		if (entry.enabled != value) {
			entry.enabled = value;
			entry.timestamp = now();
			entry.visible = true;
		}
	}

	public final void touch(InternedName kind) {
		int flag = kind.ordinal;

		if (flag >= slots.length || slots[flag] == null) {
			if (flag >= slots.length) {
				StatusFlags[] slots = new StatusFlags[flag + 1];
				System.arraycopy(this.slots, 0, slots, 0, this.slots.length);
				this.slots = slots;
			}
			StatusFlags entry = new StatusFlags();
			entry.timestamp = now();
			this.slots[flag] = entry;
		}

		StatusFlags entry = slots[flag];

		// Unlike setFlag, this always restamps and marks the slot visible without touching
		// enabled.
		entry.timestamp = now();
		entry.visible = true;
	}

	public final long now() {
		// Without a clock, every time reads 0.
		return clock != null ? clock.time : 0;
	}

}
