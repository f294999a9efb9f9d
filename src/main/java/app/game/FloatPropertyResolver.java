/*
 * Returns the alpha of a SizedValue, otherwise the item's width, or 0 for null.
 */
package app.game;

public final class FloatPropertyResolver extends Singletons
{
	@Override
	public float sample(Node3 item)
	{
		float value;

		if (item instanceof SizedValue)
			value = ((SizedValue)item).getAlpha(); 
		else 
			value = item==null ? 0f : item.width;

		return value;
	}
}
