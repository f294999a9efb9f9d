package app.game;

import java.util.ArrayList;

// Visibility flag, cooldown and a list of child entries.
public final class SlotEntry {
	public boolean isVisible;
	public short cooldown;
	public ArrayList<SortKey> entries;

	/**
	 * Starts hidden, with no cooldown and an empty entry list.
	 */
	public SlotEntry() {
		this.isVisible = false;
		this.cooldown = 0;
		this.entries = new ArrayList();
	}
}
