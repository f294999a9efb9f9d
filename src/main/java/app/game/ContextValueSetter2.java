/*
 * Sets the context slot at index to the texture unit that the context's texture binder binds for
 * the ambient texture key's sort key.
 */
package app.game;

public final class ContextValueSetter2 extends NonGlobalRule {
	public ContextValueSetter2() {
	}

	public void set(Context ctx, int index, Context2 param, Attributes attrs) {
		ZoneHolder ls = ctx.context.textureBinder;
		ContextKey cv = (ContextKey) attrs.get(ContextKey.AMBIENT_TEXTURE);
		ctx.set(index, ((TextureUnitPool) ls).bind(cv.sortKey));
	}
}
