package app.game;

/**
 * Base of the easing curves, and the shared curve instances.
 */
public class CurveConstants {

    /** An exponential ease with base 2 and exponent 5, evaluated by its users. */
    public static final PowerCurve SOFT_CURVE = new PowerCurve(2, 5);
}
