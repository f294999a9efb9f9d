package app.game;

public final class StatSetter
extends NonGlobalRule {
    @Override
    public final void set(Context effect, int target, Context2 targetState, Attributes pair) {
        ZoneHolder seed = effect.context.zoneHolder;
        RenderSortKey sortKey = ((ContextKey)pair.get(ContextKey.TYPE)).sortKey;
        // Assumes the zone holder is a TextureUnitPool; otherwise the cast throws.
        effect.set(target, ((TextureUnitPool)seed).bind(sortKey));
    }
}
