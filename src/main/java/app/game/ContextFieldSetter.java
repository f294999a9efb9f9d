package app.game;

/**
 * Resolves a value from the {@link ContextKey} attribute and writes it into the context.
 *
 * <p>The attribute's sort key is bound through the context's {@link ZoneHolder} and the
 * bound result is set on the given slot.
 */
public final class ContextFieldSetter extends NonGlobalRule {

   /**
    * Bind the referenced value and set it on the target slot.
    *
    * @param context       current context.
    * @param slot          index to set the value in.
    * @param sortableProps sortable property metadata (not used here).
    * @param attributes    attribute container holding {@link ContextKey#KEY}.
    */
   @Override
   public final void set(Context context, int slot, Context2 sortableProps, Attributes attributes) {
      // The cast below requires the context's zone holder to be a TextureUnitPool; any other holder
      // throws ClassCastException.
      ZoneHolder zoneHolder = context.context.textureBinder;
      // The attribute under KEY must be a ContextKey, or the cast throws.
      RenderSortKey sortKey = ((ContextKey) attributes.get(ContextKey.DIFFUSE_TEXTURE)).sortKey;
      context.set(slot, ((TextureUnitPool) zoneHolder).bind(sortKey));
   }

}
