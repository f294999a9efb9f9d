/*
 * Binds the previous attributes' normal-texture sort key to a texture unit and stores the result
 * in context slot i.
 */
package app.game;

public final class ContextValueSetter extends NonGlobalRule {

    @Override
    public final void set(Context ctx, int i, Context2 ctx2, Attributes prev) {
        ContextKey ck = (ContextKey)prev.get(ContextKey.NORMAL_TEXTURE);
        ZoneHolder zh = ctx.context.textureBinder;
        RenderSortKey rk = ck.sortKey;
        ctx.set(i, ((TextureUnitPool) zh).bind(rk));
    }

}
