package app.game;

/** Something that carries out one action when a task runs it (CallTask, FlushRunner). */
public interface ActionTarget {
    void perform();
}
