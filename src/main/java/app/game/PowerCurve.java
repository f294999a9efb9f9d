/*
 * Precomputes base raised to -exponent and a scale of 1 divided by one minus that value; for
 * example, base 2 with exponent 1 gives powered 0.5 and scale 2.
 */
package app.game;

public class PowerCurve extends CurveConstants
{
    public final float base;
    public final float exponent;
    public final float powered;
    public final float scale;

    public PowerCurve(float base, float exponent)
    {
        this.base = base;
        this.exponent = exponent;
        float powered;
        this.powered = powered = (float)Math.pow(base, -exponent);
        this.scale = 1.0F / (1.0F - powered);
    }
}
