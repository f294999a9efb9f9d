/*
 * An empty final subclass of CurveConstants that adds no members.
 */
package app.game;

public final class PlaceholderEntity extends CurveConstants {
}
