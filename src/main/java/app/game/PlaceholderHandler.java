/*
 * Subclass of Attributes that adds no members or behavior of its own.
 */
package app.game;

public final class PlaceholderHandler extends Attributes {

}
