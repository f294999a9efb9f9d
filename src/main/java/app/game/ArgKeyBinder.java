package app.game;

/**
 * Copies the UV offset and scale of the item's ContextKey into the context.
 */
public final class ArgKeyBinder extends NonGlobalRule {
   @Override
   public void set(
      Context ctx, int valueOffset, Context2 state, Attributes item) {
      // The item must hold a ContextKey under ContextKey.KEY; any other type fails the cast.
      final ContextKey key = (ContextKey) item.get(ContextKey.KEY);
      ctx.set(valueOffset, key.offsetU, key.offsetV, key.scaleU, key.scaleV);
   }
}
