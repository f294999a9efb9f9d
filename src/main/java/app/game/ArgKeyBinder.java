package app.game;

/**
 * Copies the four values of the item's ArgKey into the context.
 */
public final class ArgKeyBinder extends NonGlobalRule {
   @Override
   public void set(
      Context ctx, int valueOffset, Context2 state, Attributes item) {
      // The item must hold an ArgKey under ArgKey.KEY; any other type fails the cast.
      final ArgKey key = (ArgKey) item.get(ArgKey.KEY);
      ctx.set(valueOffset, key.value1, key.value2, key.value3, key.value4);
   }
}
