/*
 * Wraps a loaded model as an active actor that loops its first animation when the model has any,
 * and places it at a fixed offset from a given position.
 */
package app.game;

import com.badlogic.gdx.math.Matrix4;

public final class DevGameObject extends Actor {

    public DevGameObject(final ModelLoader model, final float scale) {
        super(model, "DevGameObject", scale, null);
        this.setActive(true);
        // Models without animations stay static instead of playing index 0 from an empty list.
        if (!model.animations.isEmpty()) {
            this.playAnimation((short) 0, true);
        }
    }

    /**
     * Shared scratch vector that applyOffset reuses instead of allocating on each call.
     */
    public static final Vector3 TEMP_VECTOR = new Vector3();

    @Override
    public final void applyOffset(final Vector3 position) {
        final Matrix4 transform = this.transform;
        // Subtracting (0, 0.15, -0.05) turns a position of (1, 1, 1) into (1, 0.85, 1.05).
        transform.setTranslation(TEMP_VECTOR.set(position.x, position.y, position.z).sub(0.0f, 0.15f, -0.05f));
    }
}
