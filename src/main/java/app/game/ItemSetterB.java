package app.game;

public final class ItemSetterB extends NonGlobalRule {
    @Override
    public final void set(Context context, int index, Context2 renderable, Attributes attributes) {
        // The UV offset and scale of the reflection texture.
        ContextKey key = (ContextKey) attributes.get(ContextKey.REFLECTION_TEXTURE);
        context.set(index, key.offsetU, key.offsetV, key.scaleU, key.scaleV);
    }
}
