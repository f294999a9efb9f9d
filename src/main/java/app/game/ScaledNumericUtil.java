/*
 * Evaluates a ScaledNumericValue at percent, then scales and offsets it: a value of 0.5 with scale
 * 4 and offset 1 gives 3.
 */
package app.game;

import com.badlogic.gdx.graphics.g3d.particles.values.ScaledNumericValue;

public abstract class ScaledNumericUtil
{
	public static float computeScaledValue(ScaledNumericValue value, float percent, float scale, float offset)
	{
		return value.getScale(percent) * scale + offset;
	}
}
