package app.game;

public final class DialogSetter extends NonGlobalRule {
    @Override
    public final void set(Context context, int index, Context2 renderable, Attributes attributes) {
        // The UV offset and scale of the diffuse texture.
        ContextKey key = (ContextKey) attributes.get(ContextKey.DIFFUSE_TEXTURE);
        context.set(index, key.offsetU, key.offsetV, key.scaleU, key.scaleV);
    }
}
