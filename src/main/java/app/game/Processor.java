package app.game;

/** Does one round of work each time a runner runs it (ProcessRunner). */
public interface Processor {
    void process();
}
