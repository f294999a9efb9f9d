package app.game;

/** What a particle effect's animated regions belong to (AnimatedRegionInfluencer keeps it and hands it to its copies). */
public interface ParticleOwner {
}
