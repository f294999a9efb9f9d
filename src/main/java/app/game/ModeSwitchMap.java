/*
 * Abstract class that declares no members of its own.
 */
package app.game;

public abstract class ModeSwitchMap {
}
