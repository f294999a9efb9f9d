/*
 * Orders item slots by template category ascending and, within one category, by template name.
 */
package app.game;

/** Item-comparator. */
public final class ItemComparator extends ByKeyComparator {
	public static final ItemComparator INSTANCE2 = new ItemComparator();

	@Override
	public final int compareByKey(final ItemSlot i0, final ItemSlot i1)
	{
		final int ty0, ty1;
		// When the categories differ, their difference gives the order; for example, 2 against 5
		// gives -3, so the first slot sorts earlier.
		return (ty0 = i0.template.category) == (ty1 = i1.template.category)
		? i0.getTemplateName().compareTo(i1.getTemplateName())
		: ty0 - ty1;
	}

	@Override
	public final int compare(final Object o0, final Object o1)
	{
		return compareByKey((ItemSlot)o0, (ItemSlot)o1);
	}
}
