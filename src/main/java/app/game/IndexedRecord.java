/*
 * Entity list built from a style node and tagged with an integer slot.
 */
package app.game;

public final class IndexedRecord extends EntityList {
	public final int slot;

	public IndexedRecord(int astandardDectId, StyleNode def) {
		super(def);
		this.slot = astandardDectId;
	}

}
