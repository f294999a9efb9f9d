/*
 * Declares a final, empty subclass that only inherits CurveConstants' members.
 */
package app.game;

public final class DefaultDialog extends CurveConstants {
}
