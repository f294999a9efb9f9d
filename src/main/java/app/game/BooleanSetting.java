package app.game;

/**
 * A boolean value that can be read and set.
 */
public interface BooleanSetting extends TaskPoster {
    /**
     * A readable and writable boolean that is also a TaskPoster.
     */
    boolean getValue();
    void setValue(boolean value);
}
