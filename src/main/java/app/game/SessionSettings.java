package app.game;

/**
 * Settings of the running session (GameSession2.settings). variant picks which of two sprite ids a
 * placeholder id resolves to (EntityRenderer); nothing in the tree sets it, so it stays 0.
 */
public final class SessionSettings {
    public byte variant;
}
