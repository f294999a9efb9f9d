/*
 * Base class whose subclasses must define onTick; clearState is final and does nothing.
 */
package app.game;

public abstract class AbstractComponent {
    public abstract void onTick();

    public final void clearState() {}
}
