/*
 * Tween accessor for RotatingNode that supports only tween type 1, a rotation about the node's
 * axis. A write rotates the existing transform further by the given angle in radians, so rotations
 * accumulate. A read always reports one value of 0. Any other type trips an assertion.
 */
package app.game;

import com.badlogic.gdx.math.Matrix4;

public final class TransformApplier implements ArrayAccessor {

    static {
        new Quaternion();
    }

    @Override
    public void writeFloats(Object target, int tweenType, float[] newValues) {
        final RotatingNode IntRegion = (RotatingNode) target;
        switch (tweenType) {
            case 1: {
                final float angle = newValues[0];
                final float rotationAngle = angle;
                final Matrix4 transform = IntRegion.transform;

                final Vector3 axis = IntRegion.axis;

                if (rotationAngle != 0) {
                    // Uses the static Quaternion.TMP instance, whose contents are replaced on each
                    // call.
                    final Quaternion rotation = Quaternion.TMP;
                    rotation.setFromAxisRad(axis.x, axis.y, axis.z, rotationAngle);
                    transform.rotate(rotation);
                }
                break;
            }
            default:
                assert false;
        }
    }

    @Override
    public int readFloats(Object target, int tweenType, float[] returnValues) {
        final RotatingNode IntRegion = (RotatingNode) target;

        switch (tweenType) {
            case 1: {
                returnValues[0] = 0;
                return 1;
            }
            default:
                // With assertions disabled, unknown types report no values and return 0.
                assert false;
        }
        return 0;
    }

}
