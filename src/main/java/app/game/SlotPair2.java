/*
 * Holds an index starting at 0 and two slots created at construction.
 */
package app.game;

public final class SlotPair2
{
	public int index;
	public Slot[] slots;

	public SlotPair2()
	{
		this.index = 0;
		this.slots = new Slot[2];
		this.slots[0] = new Slot();
		this.slots[1] = new Slot();
	}
}
