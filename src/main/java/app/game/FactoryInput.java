package app.game;

/** What a ResultFactory builds its result from. */
public interface FactoryInput {
}
