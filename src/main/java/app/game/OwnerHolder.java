package app.game;

/**
 * Holds one view reference, fixed at construction, for owner arrays.
 */
public final class OwnerHolder
{
	// used to hold an owner
	public final TreeTableView owner;

	public OwnerHolder(TreeTableView p_owner)
	{
		owner = p_owner;
	}
}
