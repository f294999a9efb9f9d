/*
 * build assembles one LayerBuilder sequence from begin/end groups linked by next().delay steps of
 * 0.36, 0.24 and 0.6. The groups fade in, spawn units, fire repeated bursts of event 566 and
 * flash. They then fade out, spawn again, remove units and emit event 566 six times. The result is
 * stored in sequence, attached to GameLoadTask.scene and registered there. build returns this.
 */
package app.game;

public final class PatternSpawner extends Effect {
   public PatternSpawner(Context4 unit) {
      super(unit);
   }

   @Override
   public final Effect build() {
      // Each mixWithGain or blend call takes the builder so far, one burst and a number. Reading
      // outward from the innermost call, the first group's bursts (arguments 11, 9) get 0.06,
      // 0.12, 0.18, 0.24 and 0.3. The later group's bursts (9, 11) get 0.06, 0.12, 0.18 and, after
      // the 0.24 delay, 0.3. Each run is followed by one burst that is added with no number.
      LayerBuilder layers = MathUtils.blendAll(ColorBlend.blend(ColorBlend.blend(ColorBlend.blend(AudioMixUtil.mixWithGain(MathUtils.blendAll(ColorBlend.blend(ColorBlend.blend(ColorBlend.blend(ColorBlend.blend(AudioMixUtil.mixWithGain(LayerBuilder.create().begin()
            .add(this.fade(1, 0.3F)).end().begin().add(spawn((byte)2, (short)1473, 1, 16, 0.0F, 0.5078125F, this.source))
            .add(spawn((byte)2, (short)1452, 2, 14, 666.6667F, 0.9375F, this.source))
            .add(spawn((byte)2, (short)1452, 1, 16, 750.0F, 0.9375F, this.source)).addEvent(this.eventById(566)),
            this.burst(566, 0, 11, 9, 0.5F, 360.0F), 0.06F), this.burst(566, 0, 11, 9, 0.5F, 360.0F), 0.12F),
            this.burst(566, 0, 11, 9, 0.5F, 360.0F), 0.18F), this.burst(566, 0, 11, 9, 0.5F, 360.0F), 0.24F),
            this.burst(566, 0, 11, 9, 0.5F, 360.0F), 0.3F).add(this.burst(566, 0, 11, 9, 0.5F, 360.0F)).add(this.fade(0, 0.3F)).end().end()
            .next().delay(0.36F).begin(), this.burst(566, 0, 11, 9, 0.5F, 360.0F)), this.burst(566, 0, 9, 11, 0.5F, 360.0F), 0.06F),
            this.burst(566, 0, 9, 11, 0.5F, 360.0F), 0.12F), this.burst(566, 0, 9, 11, 0.5F, 360.0F), 0.18F)
            .add(spawn((byte)2, (short)1471, 1, 14, 0.0F, 0.5078125F, this.source))
            .add(spawn((byte)2, (short)1452, 1, 16, 516.6667F, 0.9921875F, this.source))
            .add(spawn((byte)2, (short)1452, 2, 16, 600.0F, 0.9921875F, this.source)).add(this.burst(566, 0, 9, 11, 0.5F, 360.0F))
            .add(this.fade(1, 0.3F)).end().end().next().delay(0.24F).begin(), this.burst(566, 0, 9, 11, 0.5F, 360.0F), 0.3F),
            this.burst(566, 0, 9, 11, 0.5F, 360.0F)).add(this.flash(0.6F)).end().begin().add(this.fade(0, 0.6F)).end().begin()
            .add(spawn((byte)2, (short)1455, 2, 16, 0.0F, 0.625F, this.source))
            .add(spawn((byte)2, (short)1376, 2, 16, 1416.6666F, 0.0F, this.source)).add(this.removeUnits(2, 0, 0.0F, 1360.0F))
            .add(this.emit(566, 1, 11, 8, 0.4F)).add(this.emit(566, 2, 9, 8, 0.4F)).add(this.emit(566, 2, 11, 8, 0.4F))
            .add(this.emit(566, 3, 9, 8, 0.4F)).add(this.emit(566, 3, 11, 8, 0.4F)).add(this.emit(566, 1, 9, 8, 0.4F)).end().begin()
            .delay(0.6F).end().begin().end();
      // The same builder is stored, then attached, then registered, so sequence and the registered
      // object are one instance.
      this.sequence = layers;
      layers.attachTo(GameLoadTask.scene);
      GameLoadTask.register(this.sequence);
      return this;
   }
}
