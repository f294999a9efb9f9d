package app.game;

/** Decides whether a species may be used in a group (see DelayedTask). */
public interface SpeciesValidator {
   boolean isValid(byte group, short speciesId);
}
