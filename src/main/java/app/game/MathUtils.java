/*
 * Combines a base builder with deficits, applies three steps, then finishes.
 */
package app.game;

public abstract class MathUtils
{
	public static LayerBuilder blendAll(LayerBuilder base, LayerBuilder deficits)
	{
		return base.combine(deficits).step().step().step().finish();
	}
}
