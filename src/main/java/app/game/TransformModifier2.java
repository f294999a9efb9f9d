package app.game;

import com.badlogic.gdx.math.Matrix4;

public final class TransformModifier2 extends NonGlobalRule {

    public final Matrix4 transform = new Matrix4();

    @Override
    public final void set(Context context, int offset, Context2 propertyGetter, Attributes modifierData) {
        // Reuses one matrix per instance: it loads the projection values, then multiplies it by the
        // world matrix.
        context.set(offset, this.transform.set(context.camera.projection.val).mul(propertyGetter.worldTransform));
    }
}
