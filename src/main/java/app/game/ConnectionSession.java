package app.game;

/** A connection that a task closes (ConnectionCloseTask); the flag is passed through to it. */
public interface ConnectionSession {
    void close(boolean flag);
}
