/*
 * Data entry that reports typeId as its index, type 0, and as its entries the children array it
 * was given; that array is stored as passed, not copied.
 */
package app.game;

public final class IndexedAttributeGroup extends AbstractDataEntry
{
	public final int typeId;
	public final RewardDescriber[] children;
	
	public IndexedAttributeGroup(int typeId, RewardDescriber... children)
	{
		this.typeId = typeId;
		this.children = children;
	}
	
	@Override
	public final int getIndex()
	{
		return typeId;
	}
	
	@Override
	public final byte getType()
	{
		return 0;
	}
	
	@Override
	public final RewardDescriber[] getEntries()
	{
		return children;
	}
}
