package app.game;

/** The state a StateHolder6 keeps; its holder reads no member of it. */
public final class HeldState {
}
