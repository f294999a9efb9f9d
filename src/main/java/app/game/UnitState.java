/*
 * Holds hit points, a speed value and an inventory header created for each instance.
 */
package app.game;

public final class UnitState
{
	public int hp;
	public short speed;
	public EntryHeader inventory = new EntryHeader();
}
