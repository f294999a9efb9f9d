/*
 * Builds one effect sequence on a base template at 0.6 by chaining animations, layer fades,
 * visibility switches, frames of sprite 430 and a particle burst. It stores the result in
 * sequence, binds it to the shared load-task scene and schedules it. build returns the effect
 * itself.
 */
package app.game;

public final class LevelStageOne extends Effect {
   public LevelStageOne(Context4 unit) {
      super(unit);
   }

   @Override
   public final Effect build() {
      LayerBuilder trackTemplate = TrackTemplates.baseTemplate(0.6F);
      LayerBuilder head0 = playAnimation((byte)2, (short)1421, 1, 14, 0.0F, 0.9375F, target);
      LayerBuilder head1 = AudioMixUtil.mixWithGain(trackTemplate, head0, 0.16F).then(fadeStep(1, 0.3F)).with(delay(24));
      LayerBuilder noise = head1.endGroup().endGroup().endGroup().beginGroup();
      // Layer 2 fades from 0 to 0.8125 while layer 3 goes from 0.8125 to 0. Both are reversed at
      // 161–162, layer 3 rising to 1 and layer 2 falling to 0.
      LayerBuilder left0 = AudioMixUtil.mixWithGain(noise, fadeLayer(2, 0, 0.0F, 0.8125F, 0.05F), 0.2F);
      LayerBuilder left = left0.then(fadeLayer(3, 0, 0.8125F, 0.0F, 0.05F));
      LayerBuilder center1 = left.with(setLayerVisible(0, false)).with(setLayerVisible(1, false)).with(setLayerVisible(2, true));
      LayerBuilder strum = center1.then(playAnimation((byte)2, (short)1407, 1, 16, 0.0F, 0.9375F, target));
      LayerBuilder strumEcho = strum.then(playAnimation((byte)2, (short)1376, 1, 16, 333.33334F, 0.0F, target));
      LayerBuilder superSaw = strumEcho.then(moveLayer(1, 0, 0.0F, 320.0F)).then(playAnimation((byte)2, (short)1420, 1, 16, 333.33334F, 0.9375F, target));
      LayerBuilder pluck = superSaw.then(playAnimation((byte)2, (short)1475, 2, 16, 333.33334F, 0.9375F, target)).with(loadSprite(430));
      // Sprite 430 is loaded in the step above before these frames use it. The frames run in the
      // order 2, 3, 4, 0 and then 1 on the next line.
      LayerBuilder stabChord = pluck.then(spriteFrame(430, 2, 11, 8, 0.5F)).then(spriteFrame(430, 3, 11, 8, 0.5F)).then(spriteFrame(430, 4, 11, 8, 0.5F)).then(spriteFrame(430, 0, 11, 8, 0.5F));
      // Switching layer 16 to 1 is paired with switching it back to 0 at 165, after a 0.3 hold.
      LayerBuilder stab = stabChord.then(spriteFrame(430, 1, 11, 8, 0.5F)).then(toggleLayer(16, 1));
      // The burst is built apart from the chain and joined to it by NodeOps.combine, not by then
      // or with.
      LayerBuilder drum0 = particleBurst(16, 2, 8, 0.016F, 0.032F, -0.19995117F, 0.19995117F);
      LayerBuilder bottom = NodeOps.combine(stab, drum0);
      LayerBuilder master0 = AudioMixUtil.mixWithGain(bottom, fadeLayer(3, 0, 0.0F, 1.0F, 0.05F), 0.32F);
      LayerBuilder master1 = master0.then(fadeLayer(2, 0, 1.0F, 0.0F, 0.025F)).with(setLayerVisible(0, true));
      LayerBuilder all = master1.with(setLayerVisible(1, true));
      LayerBuilder gated = all.with(setLayerVisible(2, false)).then(hold(0.3F));
      LayerBuilder out = gated.then(toggleLayer(16, 0));
      out = out.endGroup();
      LayerBuilder start = out.endGroup();
      start = start.endGroup();
      start = start.beginGroup();
      this.sequence = start.endGroup();
      this.sequence.bindTo(GameLoadTask.scene);
      GameLoadTask.schedule(this.sequence);
      return this;
   }
}
