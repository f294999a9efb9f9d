/*
 * Abstract measurer that turns a style set into a float, with static shared instances of several
 * rule, reader and scaler helpers; all of them except secondaryFactory are non-final and can be
 * reassigned.
 */
package app.game;

public abstract class ServiceHub {

	public static final ScoreRule secondaryFactory = new ScoreRule();
	public static ZeroWeightRule defaultFactory = new ZeroWeightRule();
	public static ValueReader tertiaryFactory = new ValueReader();
	public static CooldownRatioProvider returnFactory = new CooldownRatioProvider();
	public static ValueFloatFunction poolFactory = new ValueFloatFunction();
	public static FloatPropertyReader cacheFactory = new FloatPropertyReader();
	public static ZoomScaler helperFactory = new ZoomScaler();

	public abstract float measure(final StyleSet2 style);
}
