/*
 * Enum of three animation modes; the constants carry no data.
 */
package app.game;

public enum AnimationMode {
    single,
    random,
    animated
}
