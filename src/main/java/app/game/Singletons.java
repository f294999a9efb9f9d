/*
 * Holds shared static helper instances and a zero float value. Subclasses implement sample to
 * compute a float from a node.
 */
package app.game;

public abstract class Singletons {
	public static final FloatValue zeroStrength = new FloatValue(0f);
	public static SizeResolver sizeResolver = new SizeResolver();
	public static MeasureProvider measureProvider = new MeasureProvider();
	public static FloatPropertyResolver floatPropertyResolver = new FloatPropertyResolver();
	public static FloatValueReader floatValueReader = new FloatValueReader();
	public static WidthMeasurer widthMeasurer = new WidthMeasurer();
	public static ZeroSafeMeasure zeroSafeMeasure = new ZeroSafeMeasure();

	public abstract float sample(Node3 node);
}
