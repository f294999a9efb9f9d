/*
 * Starts particle emitters when an item is selected: the primary always, and the secondary only
 * when it is present. The slot and tween arguments are not used.
 */
package app.game;

import com.badlogic.gdx.graphics.g3d.particles.ParticleControllerExt;

public final class DualEmitterStarter implements ItemHandler {

    public final ParticleControllerExt primaryEmitter;
    public final ParticleControllerExt secondaryEmitter;

    public DualEmitterStarter(ParticleControllerExt primary, ParticleControllerExt secondary) {
        primaryEmitter = primary;
        secondaryEmitter = secondary;
    }

    @Override
    public final void onSelect(int slot, Tween tween) {
        ParticleControllerExt sec;
        this.primaryEmitter.start();
        if ((sec = this.secondaryEmitter) != null) {
            sec.start();
        }
    }
}
