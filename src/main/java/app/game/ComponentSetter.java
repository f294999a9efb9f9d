/*
 * Uses the context's texture binder to bind a texture unit for the material sort key stored in the
 * colour attributes, and stores the result under typeBits.
 */
package app.game;

public final class ComponentSetter extends NonGlobalRule {
    @Override
    public final void set(final Context ctx, final int typeBits, final Context2 colorEntry, final Attributes colorAttributes) {
        final ZoneHolder texEntry = ctx.context.textureBinder;
        final RenderSortKey material = ((ContextKey) colorAttributes.get(ContextKey.KEY)).sortKey;
        ctx.set(typeBits, ((TextureUnitPool) texEntry).bind(material));
    }
}
