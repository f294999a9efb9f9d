/*
 * Empty final subclass of CurveConstants with no members of its own.
 */
package app.game;

public final class NullEffect extends CurveConstants {
}
