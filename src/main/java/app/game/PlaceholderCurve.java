/*
 * Adds no members to CurveConstants beyond an empty public no-argument constructor.
 */
package app.game;

public final class PlaceholderCurve extends CurveConstants {
    public PlaceholderCurve() {
    }
}
