package app.game;

/**
 * The base of a theme effect (OwnedEffect): an effect whose theme is set once it is known.
 */
public abstract class BaseEffect {
}
