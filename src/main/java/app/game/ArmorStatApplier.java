package app.game;

public final class ArmorStatApplier extends NonGlobalRule {

    @Override
    public final void set(Context targetContext, int type, Context2 ctx, Attributes source) {
        // source must hold a ValueAttribute under ValueAttribute.ID. Its value is stored in
        // targetContext under type.
        targetContext.set(type, ((ValueAttribute) source.get(ValueAttribute.ID)).value);
    }
}
