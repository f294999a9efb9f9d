/*
 * Binds the attributes' ContextKey sort key through the context's texture unit pool and stores the
 * result at slot.
 */
package app.game;

public final class ContextSetter extends NonGlobalRule {
   public final void set(Context ctx, int slot, Context2 next, Attributes attr) {
      ZoneHolder ctxParent = ctx.context.textureBinder;
      RenderSortKey key = ((ContextKey)attr.get(ContextKey.KEY)).sortKey;
      ctx.set(slot, ((TextureUnitPool)ctxParent).bind(key));
   }
}
