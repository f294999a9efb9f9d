package app.game;

/**
 * What an OwnedEffect belongs to.
 */
public interface EffectOwner {
}
