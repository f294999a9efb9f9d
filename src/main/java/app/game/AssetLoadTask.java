/*
 * Asset-loading work run through its single execute method, which takes nothing and returns
 * nothing.
 */
package app.game;

public interface AssetLoadTask {
    void execute();
}
