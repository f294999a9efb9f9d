/*
 * Binds the reflection texture taken from the attributes through the context's texture pool, then
 * sets the result on the target.
 */
package app.game;

public final class StatSetter
extends NonGlobalRule {
    @Override
    public final void set(Context effect, int target, Context2 targetState, Attributes pair) {
        ZoneHolder seed = effect.context.textureBinder;
        RenderSortKey sortKey = ((ContextKey)pair.get(ContextKey.REFLECTION_TEXTURE)).sortKey;
        effect.set(target, ((TextureUnitPool)seed).bind(sortKey));
    }
}
