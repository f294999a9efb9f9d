/*
 * Declares no members beyond those inherited from DisposableHandle.
 */
package app.game;

public interface TurnListener extends DisposableHandle {
}
