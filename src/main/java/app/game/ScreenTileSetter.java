/*
 * Rule that takes the sort key from the layer config's ContextKey, binds it through the window's
 * texture binder used as a TextureUnitPool, and stores the result at the given index.
 */
package app.game;

public final class ScreenTileSetter extends NonGlobalRule {
    @Override
    public void set(Context window, int index, Context2 region, Attributes layerConfig) {
        ZoneHolder zoneHolder = window.context.textureBinder;
        RenderSortKey sortKey = ((ContextKey) layerConfig.get(ContextKey.KEY)).sortKey;
        window.set(index, ((TextureUnitPool) zoneHolder).bind(sortKey));
    }
}
