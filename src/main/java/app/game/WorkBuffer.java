package app.game;

/** The per-thread scratch object of WorkBufferThreadLocal. */
public final class WorkBuffer {
}
