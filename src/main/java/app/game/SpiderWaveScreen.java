/*
 * Builds a single-track timeline of six sprite animations whose fifth arguments rise from 900 to
 * 3500, with a spawn_spiders event running alongside the last one.
 */
package app.game;

public final class SpiderWaveScreen extends Effect {
   public SpiderWaveScreen(Context4 unit) {
      super(unit);
   }

   @Override
   public final Effect build() {
      LayerBuilder builder = LayerBuilder.create();
      this.timeline = builder.begin().then(spriteAnim((byte)2, (short)1804, 1, 14, 900.0F, 1.0F, anchor)).then(spriteAnim((byte)2, (short)1804, 1, 14, 1050.0F, 1.0F, anchor)).then(spriteAnim((byte)2, (short)1804, 1, 14, 1200.0F, 1.0F, anchor)).then(spriteAnim((byte)2, (short)1714, 2, 14, 1200.0F, 0.3F, anchor)).then(spriteAnim((byte)2, (short)1836, 3, 14, 1500.0F, 1.0F, anchor)).then(spriteAnim((byte)2, (short)1405, 2, 14, 3500.0F, 0.75F, anchor)).with(fireEvent("spawn_spiders")).end();
      // The timeline is attached to the pending group and registered after being stored, as in the
      // other effects.
      this.timeline.attachTo(GameLoadTask.pending);
      GameLoadTask.register(this.timeline);
      return this;
   }

   /**
    * Never locked out, whatever the enabled value.
    */
   @Override
   public final boolean isLockedOut(boolean enabled) {
      return false;
   }
}
