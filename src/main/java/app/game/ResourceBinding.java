/*
 * Rule that binds the texture given in the attributes through the target's texture pool and stores
 * the result in the given slot.
 */
package app.game;

public final class ResourceBinding extends NonGlobalRule {
	@Override
	public final void set(Context target, int slotId, Context2 renderContext, Attributes attributes) {
		ZoneHolder texRef = target.context.textureBinder;
		ContextKey semi = (ContextKey) attributes.get(ContextKey.TEXTURE);
		RenderSortKey id = semi.sortKey;
		target.set(slotId, ((TextureUnitPool) texRef).bind(id));
	}
}
