package app.game;

public final class ContextValueSetter2 extends NonGlobalRule {
	public ContextValueSetter2() {
	}

	public void set(Context ctx, int index, Context2 param, Attributes attrs) {
		ZoneHolder ls = ctx.context.zoneHolder;
		ContextKey cv = attrs.get(ContextKey.KEY);
		// The zone holder must be a TextureUnitPool; anything else throws ClassCastException.
		ctx.set(index, ((TextureUnitPool) ls).bind(cv.sortKey));
	}
}
