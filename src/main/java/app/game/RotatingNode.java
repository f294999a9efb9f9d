package app.game;

import com.badlogic.gdx.math.Matrix4;

/**
 * A scene node that a tween turns: TransformApplier (tween type 1) rotates its transform about its
 * axis by the tweened angle in radians.
 */
public class RotatingNode {
    public final Matrix4 transform = new Matrix4();
    public final Vector3 axis = new Vector3(Vector3.Y);
}
