/*
 * Abstract class with no members, so it cannot be instantiated directly.
 */
package app.game;

public abstract class TouchEventSwitchMap {

}
