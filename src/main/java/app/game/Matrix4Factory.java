/*
 * Supplies the pool with new libGDX Matrix4 objects, each starting as identity.
 */
package app.game;

import com.badlogic.gdx.math.Matrix4;

/** Pool of scratch matrices. */
public final class Matrix4Factory extends ObjectPool2 {
    @Override
    public final Object newObject() {
        return new Matrix4();
    }
}
