/*
 * On any selection, adds the stored particle effect to the target Effect; the index and tween are
 * ignored.
 */
package app.game;

import com.badlogic.gdx.graphics.g3d.particles.ParticleEffectExt;

public final class ParticleEffectCallback2 implements ItemHandler {
   public final ParticleEffectExt effect;
   public final Effect target;

   public ParticleEffectCallback2(Effect target, ParticleEffectExt effect) {
      this.target = target;
      this.effect = effect;
   }

   @Override
   public final void onSelect(int index, Tween tween) {
      this.target.addEffect(this.effect);
   }
}
