/*
 * Turn hook that fans out to its MoveGroup children: it is playable only if every child is, each
 * damage event goes to all children in array order, and the category comes from the first child.
 */
package app.game;

public final class CompositeChecker extends TurnHook
{
	public MoveGroup[] children;

	public CompositeChecker(MoveGroup... children)
	{
		this.children = children;
	}

	@Override
	public final boolean isPlayable()
	{
		MoveGroup[] children;
		int count = (children = this.children).length;

		for(int index = 0; index < count; ++index)
		{
			if(!children[index].isPlayable())
			{
				return false;
			}
		}

		return true;
	}

	@Override
	public final void onDamage(int amount, byte source)
	{
		MoveGroup[] children;
		int count = (children = this.children).length;

		for(int index = 0; index < count; ++index)
		{
			children[index].onDamage(amount, source);
		}
	}

	@Override
	public final byte getCategory()
	{
		// An empty children array makes this throw, while isPlayable returns true for it.
		return this.children[0].resultCode;
	}
}
