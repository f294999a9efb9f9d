/*
 * Copies the UV offsets and scales of the ContextKey stored under ITEM_KEY into the context at the
 * given index.
 */
package app.game;

public final class ItemSetter extends NonGlobalRule {
    @Override
    public void set(Context context, int index, Context2 path, Attributes attributes) {
        ContextKey key = (ContextKey) attributes.get(ContextKey.ITEM_KEY);
        context.set(index, key.offsetU, key.offsetV, key.scaleU, key.scaleV);
    }
}
