package app.game;

/**
 * The settings a Connection is opened with. None of the transports in the tree reads one.
 */
public final class ConnectionSettings {
}
