package app.game;

/** The context a ResultFactory builds its result in. */
public interface FactoryContext {
}
