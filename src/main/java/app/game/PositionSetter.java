package app.game;

public final class PositionSetter extends NonGlobalRule {

    @Override
    public final void set(Context context, int index, Context2 context2, Attributes attributes) {
        // Requires a ContextKey under ContextKey.KEY. Without one, the field reads throw
        // NullPointerException.
        ContextKey key = (ContextKey)attributes.get(ContextKey.KEY);
        context.set(index, key.offsetU, key.offsetV, key.scaleU, key.scaleV);
    }
}
