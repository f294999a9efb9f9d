/*
 * Base type for factories that build an object from an input and a context.
 */
package app.game;

public abstract class ResultFactory {
   public abstract Object create(FactoryInput input, FactoryContext context);
}
