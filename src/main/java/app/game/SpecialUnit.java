package app.game;

/** Marks a window that does not count as a normal unit of the desktop (AutoRegistered.isNormalUnit). */
public interface SpecialUnit {
}
