/*
 * Single-method check that reports whether something is ready to proceed.
 */
package app.game;

public interface ReadyCondition
{

    public abstract boolean isReady();
}
