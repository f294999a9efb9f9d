/*
 * Abstract class with no members, so subclasses inherit nothing from it.
 */
package app.game;

public abstract class EmptyBase {
}
