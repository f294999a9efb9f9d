package app.game;

/** A service that a task starts (ServiceStarter). */
public interface StartableService {
    void start();
}
