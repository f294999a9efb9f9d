/*
 * Adds no members of its own; it is CurveConstants under a separate type.
 */
package app.game;

public final class NullLayout extends CurveConstants {
}
