/*
 * Stores into the database, under the given identifier, the texture unit that the context's
 * TextureUnitPool binds for the sort key read from the attributes.
 */
package app.game;

public final class ContextBindingRule extends NonGlobalRule {
    @Override
    public final void set(Context database, int identifier, Context2 type, Attributes data) {
        database.set(identifier, ((TextureUnitPool) database.context.textureBinder).bind(((ContextKey) data.get(ContextKey.SORT_KEY)).sortKey));
    }
}
