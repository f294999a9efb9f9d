/*
 * Lets a tween move a particle emitter by reading and writing its position as three floats.
 * readFloats copies the translation of the emitter's transform into values[0..2], and writeFloats
 * sets the translation from those same three slots. Both methods reuse the one position vector
 * instead of making a new one on each call.
 */
package app.game;

import com.badlogic.gdx.graphics.g3d.particles.ParticleControllerExt;

/**
 * Tween accessor of a particle emitter (ParticleControllerExt). Type 1 is the emitter's position
 * (x, y, z), the translation of its transform.
 */
public final class EmitterAccessor implements ArrayAccessor {
    /**
     * Scratch vector that both methods fill; it holds nothing between calls.
     */
    private final com.badlogic.gdx.math.Vector3 position = new com.badlogic.gdx.math.Vector3();

    @Override
    public int readFloats(Object target, int tweenType, float[] values) {
        ParticleControllerExt emitter = (ParticleControllerExt) target;
        switch (tweenType) {
            case 1:
                emitter.transform.getTranslation(this.position);
                values[0] = this.position.x;
                values[1] = this.position.y;
                values[2] = this.position.z;
                // The count of floats written, so callers must pass an array of at least 3.
                return 3;
            default:
                // Any other tween type trips the assert; with assertions off, nothing is written
                // and 0 is returned.
                assert false;
                return 0;
        }
    }

    @Override
    public void writeFloats(Object target, int tweenType, float[] values) {
        ParticleControllerExt emitter = (ParticleControllerExt) target;
        switch (tweenType) {
            case 1:
                // set returns the vector itself, so the refilled scratch vector is what
                // setTranslation receives.
                emitter.setTranslation(this.position.set(values[0], values[1], values[2]));
                break;
            default:
                assert false;
        }
    }
}
