/*
 * Adds nothing to CurveConstants; it is only a final subclass of it.
 */
package app.game;

public final class DefaultPanel extends CurveConstants {
}
