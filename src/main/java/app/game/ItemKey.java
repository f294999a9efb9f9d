/*
 * Immutable triple of kind, count and level; the constructor's team argument becomes level.
 */
package app.game;

public final class ItemKey
{
	public final byte kind;
	public final int count;
	public final byte level;
	
	public ItemKey(byte kind, byte team, int count)
	{
		this.kind = kind;
		this.count = count;
		this.level = team;
	}
}
