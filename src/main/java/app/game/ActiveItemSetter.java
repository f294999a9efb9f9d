package app.game;

public final class ActiveItemSetter extends NonGlobalRule {
    @Override
    public final void set( Context actionContext, int index, Context2 slot, AttributeSet attributes ) {
        ZoneHolder zone = actionContext.context.zone;
        RenderSortKey key = ((ContextKey) attributes.get(ContextKey.KEY)).value;
        actionContext.set(index, ((TextureUnitPool) zone).bind(key));
    }
}
