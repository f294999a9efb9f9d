/*
 * Immutable entry for sorting, with three raw-typed comparators: ascending by info sort key,
 * ascending by slot, and descending by priority. Each comparator uses explicit comparisons rather
 * than subtraction, so extreme int values cannot overflow into a wrong sign. For example,
 * priorities 5 and 3 compare as -1 under PRIORITY_ORDER, placing 5 first.
 */
package app.game;

import java.util.Comparator;

public final class SortableEntry {
	public static final Comparator
		PRIORITY_ORDER = (Comparator<SortableEntry>)SortableEntry::compareByPriority,
		SLOT_ORDER = (Comparator<SortableEntry>)SortableEntry::compareBySlot,
		INFO_ORDER = (Comparator<SortableEntry>)SortableEntry::compareByInfo;
	
	public final int level;
	public final int slot;
	public final Slot[] cells;
	public final int priority;
	public final TournamentFormat info;
	
	public SortableEntry(int level, TournamentFormat info, int slot, int priority, Slot[] cells) {
		this.level = level;
		this.slot = slot;
		this.priority = priority;
		this.cells = cells;
		this.info = info;
	}
	
	/**
	 * Reads info.sortKey, so an entry with a null info throws NullPointerException here.
	 */
	public static int compareByInfo(SortableEntry a, SortableEntry b) {
		final int aKey, bKey;
		return (aKey = a.info.sortKey) == (bKey = b.info.sortKey) ? 0 : aKey > bKey ? 1 : -1;
	}
	
	public static int compareBySlot(SortableEntry a, SortableEntry b){
		final int aSlot, bSlot;
		return (aSlot = a.slot) == (bSlot = b.slot) ? 0 : aSlot > bSlot ? 1 : -1;
	}
	
	// Sorts descending by priority
	public static int compareByPriority(SortableEntry a, SortableEntry b) {
		final int aPriority, bPriority;
		// Comparing priority 2 with 7 returns 1, so the higher priority sorts earlier.
		return (aPriority = a.priority) == (bPriority = b.priority) ? 0 : aPriority < bPriority ? 1 : -1;
	}
}
