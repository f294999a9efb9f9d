/*
 * Holds one slot's item, its count, and locked and visible flags.
 */
package app.game;

public final class ItemSlot2 {

	public boolean locked, visible;
	public Placeable item;
	public int count;

}
