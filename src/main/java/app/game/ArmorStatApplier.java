package app.game;

public final class ArmorStatApplier extends NonGlobalRule {

    @Override
    public final void set(Context targetContext, int type, Context2 ctx, Attributes source) {
        // source must hold a ShininessAttribute under SHININESS_KEY. Its value is stored in
        // targetContext under type.
        targetContext.set(type, ((ShininessAttribute) source.get(ShininessAttribute.SHININESS_KEY)).shininess);
    }
}
