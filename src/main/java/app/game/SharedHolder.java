package app.game;

/**
 * Holds one static instance that carries an ObjectTimSort field.
 */
public final class SharedHolder {
    public ObjectTimSort timSort;
    public static SharedHolder instance;
}
