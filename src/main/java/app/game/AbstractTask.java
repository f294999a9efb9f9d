package app.game;

/** Base of the tasks (BaseTask). */
public abstract class AbstractTask {
}
