package app.game;

/** The state a task reads when it has nothing of its own to do. */
public enum TaskState {
    DEFAULT
}
