package app.game;

/**
 * Locations a file path can be resolved against.
 */
public enum FileLocation {
    /**
     * Declaration order fixes each constant's ordinal.
     */
    Classpath, Internal, External, Absolute, Local
}
