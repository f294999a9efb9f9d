/*
 * Selection handler that attaches its stored particle effect to the owning Effect whenever
 * onSelect fires; the index and tween arguments are ignored.
 */
package app.game;

import com.badlogic.gdx.graphics.g3d.particles.ParticleEffectExt;

public final class ParticleEffectListener implements ItemHandler {
    public final ParticleEffectExt effect;
    public final Effect owner;

    public ParticleEffectListener(Effect effect, ParticleEffectExt particleEffectExt) {
        this.owner = effect;
        this.effect = particleEffectExt;
    }

    @Override
    public final void onSelect(int i, Tween h) {
        this.owner.attachEffect(this.effect);
    }
}
