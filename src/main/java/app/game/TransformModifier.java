/*
 * Sets the uniform at index to the camera projection multiplied by the entity's world transform,
 * using one Matrix4 that is reused on every call.
 */
package app.game;

import com.badlogic.gdx.math.Matrix4;

public final class TransformModifier extends NonGlobalRule {
    public final Matrix4 transform = new Matrix4();

    @Override
    public final void set(Context unit, int index, Context2 floatAttributnesSetting, Attributes entity) {
        Matrix4 transform = this.transform;
        Matrix4 projection = unit.camera.projection;
        unit.set(index, transform.set(projection.val).mul(floatAttributnesSetting.worldTransform));
    }
}
