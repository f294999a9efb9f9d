/*
 * Builds one effect sequence: switches a mode on layer 18, then chains animations, layer moves,
 * frames of sprite 726, particle effects and three timed animations. It stores the result in
 * sequence, binds it to the shared load-task scene and schedules it. build returns the effect
 * itself.
 */
package app.game;

public final class LevelStageTwo extends Effect {
   public LevelStageTwo(Context4 unit) {
      super(unit);
   }

   @Override
   public final Effect build() {
      LayerBuilder foundation = LayerBuilder.create();
      LayerBuilder foundationRoot = foundation.beginGroup();
      // Turning the mode on layer 18 on here is undone at 253, near the end of the sequence.
      LayerBuilder foundationBell = foundationRoot.with(setLayerMode(18, true));
      LayerBuilder foundationHat = foundationBell.then(fadeStep(0, 0.4F));
      LayerBuilder foundationScoped = foundationHat.endGroup();
      LayerBuilder noise = foundationScoped.beginGroup();
      LayerBuilder left0 = noise.then(playAnimation((byte)2, (short)1467, 1, 14, 0.0F, 0.9921875F, target));
      LayerBuilder left1 = left0.then(playAnimation((byte)2, (short)1455, 2, 14, 0.0F, 0.9921875F, target));
      // Layer 2 is moved twice in a row: first from 0 to 1280, then with second argument 1 from
      // 960 to 320.
      LayerBuilder left2 = left1.then(moveLayer(2, 0, 0.0F, 1280.0F));
      LayerBuilder left3 = left2.then(moveLayer(2, 1, 960.0F, 320.0F));
      LayerBuilder left4 = left3.then(playAnimation((byte)2, (short)1376, 2, 14, 1333.3334F, 0.0F, target));
      // Sprite 726 is loaded before its frames. The frames run in the order 1, 3, 0, 2, and only
      // frame 0 uses 9, 11 instead of 9, 8 or 11, 8.
      LayerBuilder left = left4.with(loadSprite(726));
      LayerBuilder right1 = left.then(spriteFrame(726, 1, 9, 8, 0.5F)).then(spriteFrame(726, 3, 9, 8, 0.5F));
      LayerBuilder right0 = right1.then(spriteFrame(726, 0, 9, 11, 0.5F));
      LayerBuilder right = right0.then(spriteFrame(726, 2, 11, 8, 0.5F));
      LayerBuilder galaxy0 = right.then(particleBurst(14, 2, 1, 0.016F, 0.32F, 0.19995117F, -0.19995117F));
      LayerBuilder galaxy1 = particleStream(14, 2, 10, 0.0F, 0.048F, 0.30004883F, 0.0F);
      // The burst chain and the separately built stream are mixed with a gain of 0.8, and a second
      // burst on layer 16 follows.
      LayerBuilder galaxy2 = AudioMixUtil.mixWithGain(galaxy0, galaxy1, 0.8F);
      LayerBuilder galaxy = galaxy2.then(particleBurst(16, 2, 4, 0.016F, 0.032F, -0.19995117F, 0.19995117F));
      LayerBuilder stabFilter = galaxy.then(fadeStep(1, 0.3F));
      // The same animation 1420 plays three times, at 166.67, 250 and 333.33, with the middle call
      // using 0.78125 instead of 0.9921875.
      LayerBuilder stab0 = stabFilter.then(playAnimation((byte)2, (short)1420, 1, 16, 166.66667F, 0.9921875F, target));
      LayerBuilder stab1 = stab0.then(playAnimation((byte)2, (short)1420, 1, 16, 250.0F, 0.78125F, target));
      LayerBuilder stab2 = stab1.then(playAnimation((byte)2, (short)1420, 1, 16, 333.33334F, 0.9921875F, target));
      // Switching layer 16 to 1 is undone at 252, after a 0.3 hold.
      LayerBuilder stab = stab2.then(toggleLayer(16, 1));
      stab = stab.endGroup();
      stab = stab.endGroup();
      stab = stab.endGroup();
      stab = stab.beginGroup();
      stab = stab.then(hold(0.3F));
      LayerBuilder tail = stab.then(toggleLayer(16, 0));
      tail = tail.with(setLayerMode(18, false));
      tail = tail.endGroup();
      LayerBuilder track = tail.beginGroup();
      this.sequence = track.endGroup();
      this.sequence.bindTo(GameLoadTask.scene);
      GameLoadTask.schedule(this.sequence);
      return this;
   }
}
