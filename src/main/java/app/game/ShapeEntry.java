package app.game;

/** One entry of a sound archive group list; the reader skips its 8 bytes, so it holds nothing. */
public final class ShapeEntry {
}
