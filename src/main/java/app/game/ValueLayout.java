package app.game;

/** The layout a PositionedValue was placed by. */
public final class ValueLayout {
}
