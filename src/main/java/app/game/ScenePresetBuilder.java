/*
 * Builds an audio layer for an effect on the given unit. It chains envelope, sweep, voice, chorus,
 * tremolo and pan stages, stores the result in the inherited layer field and registers it with
 * GameLoadTask.
 */
package app.game;

public final class ScenePresetBuilder extends Effect {
   public ScenePresetBuilder(Context4 unit) {
      super(unit);
   }

   @Override
   public final Effect build() {
      // The base gets an envelope, a sweep and three voices added directly.
      LayerBuilder base = TrackTemplates.baseTemplate(0.6F).with(this.envelope(188)).add(this.sweep(188, 0, 9, 11, 0.5F, 0.0F)).add(this.voice((byte)2, (short)1444, 1, 16, 0.0F, 0.9375F, this.resource)).add(this.voice((byte)2, (short)1437, 2, 16, 0.0F, 0.859375F, this.resource)).add(this.voice((byte)2, (short)1420, 2, 16, 500.0F, 0.859375F, this.resource));
      // The fourth voice is kept separate so that it can be mixed into the base at gain 0.4
      // instead of being added.
      LayerBuilder lastVoice = this.voice((byte)2, (short)1420, 1, 16, 583.3333F, 0.859375F, this.resource);
      LayerBuilder mixed = AudioMixUtil.mixWithGain(base, lastVoice, 0.4F).add(this.spread(1, 0.4F)).flatten().flatten().normalize().scale(0.52F).reverse().add(this.pulse(188, 1, 11, 8, 0.5F)).add(this.pan(16, 1));
      LayerBuilder blended = NodeOps.combine(mixed, this.chorus(16, 2, 3, 0.016F, 0.032F, -0.19995117F, 0.100097656F));
      // The final chain is stored in this.layer before the mode is set and it is registered, so
      // the registered object is the same one the effect holds.
      this.layer = blended.add(this.tremolo(0.4F)).add(this.pan(16, 0)).flatten().reverse().flatten();
      LayerBuilder configured = this.layer;
      configured.setMode(GameLoadTask.defaultMode);
      GameLoadTask.register(configured);
      // It returns this rather than the layer, so callers keep the effect object.
      return this;
   }
}
