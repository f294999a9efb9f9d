/*
 * Builds a one-step sequence that plays the item-use particle effect through a listener bound to
 * this effect, then attaches the sequence to the root node and schedules it. isLockedOut always
 * returns false.
 */
package app.game;

import com.badlogic.gdx.graphics.g3d.particles.ParticleEffectExt;

public final class ItemUseEffect2 extends Effect {
   public ItemUseEffect2(Context4 unit) {
      super(unit);
   }

   @Override
   public final Effect build() {
      LayerBuilder builder = LayerBuilder.create().beginGroup();
      ParticleEffectExt particles = loadParticles("items/" + "item_use");

      this.sequence = builder.then(ActionFactory.wrap(new ParticleEffectListener(this, particles))).endGroup();
      this.sequence.attachTo(GameLoadTask.rootNode);
      GameLoadTask.schedule(this.sequence);
      return this;
   }

   @Override
   public final boolean isLockedOut(boolean enabled) {
      return false;
   }
}
