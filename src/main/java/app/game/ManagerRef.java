package app.game;

/**
 * The app as the lifecycle listeners' owner (AppHost).
 */
public interface ManagerRef {
}
