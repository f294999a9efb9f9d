package app.game;

/** A map from object keys to byte values. */
public interface ObjectByteMap {
}
