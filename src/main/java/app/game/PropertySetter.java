package app.game;

public final class PropertySetter extends NonGlobalRule {
    @Override
    public final void set(Context obj, int propertyType, Context2 rule, Mb0 diff) {
        obj.set(propertyType, ((H40) diff.lookup(H40.TYPE)).value);
    }
}
