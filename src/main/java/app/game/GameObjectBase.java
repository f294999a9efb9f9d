/*
 * Abstract class that adds nothing to ServiceHub; subclasses inherit its members unchanged.
 */
package app.game;

public abstract class GameObjectBase extends ServiceHub {
}
