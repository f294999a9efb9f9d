package app.game;

/** The state a HeldStateHolder keeps; its holder reads no member of it. */
public final class HeldState {
}
