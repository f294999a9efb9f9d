/*
 * Looks up the emissive-texture attribute, binds its sort key through the context's texture binder
 * (used as a TextureUnitPool), and stores the bound result at the given index.
 */
package app.game;

public final class ActiveItemSetter extends NonGlobalRule {
    @Override
    public final void set( Context actionContext, int index, Context2 slot, Attributes attributes ) {
        ZoneHolder zone = actionContext.context.textureBinder;
        RenderSortKey key = ((ContextKey) attributes.get(ContextKey.EMISSIVE_TEXTURE)).sortKey;
        actionContext.set(index, ((TextureUnitPool) zone).bind(key));
    }
}
