/*
 * Builds a fixed layered effect and registers it for loading: build assembles three builder
 * groups, stores the result in region, sets its default source and hands it to GameLoadTask, so
 * build must run before region is read.
 */
package app.game;

public final class SceneBuilder3 extends Effect {
   public SceneBuilder3(Context4 unit) {
      super(unit);
   }

   public final Effect build() {
      // Groups follow chain order: a fade; then seven pulses, an anchor on sprite sheet 1004 with
      // its frames, a burst and a tail; then a trail and a second tail. Each end() closes the
      // group opened by the preceding group().
      LayerBuilder builder = LayerBuilder.create().group().add(this.fade(1, 0.4F)).end().group().add(this.pulse((byte)2, (short)1421, 1, 14, 80.66667F, 0.8984375F, this.resourceEntry)).add(this.pulse((byte)2, (short)1480, 1, 16, 0.0F, 0.8984375F, this.tileAction)).add(this.pulse((byte)2, (short)1452, 1, 16, 833.3333F, 0.9375F, this.tileAction)).add(this.pulse((byte)2, (short)1724, 2, 16, 583.3333F, 0.9375F, this.tileAction)).add(this.pulse((byte)2, (short)1724, 2, 16, 833.3333F, 0.3125F, this.tileAction)).add(this.pulse((byte)2, (short)1724, 2, 16, 1083.3334F, 0.078125F, this.tileAction)).add(this.pulse((byte)2, (short)1724, 2, 16, 1333.3334F, 0.0234375F, this.tileAction)).anchor(this.spriteSheet(1004)).add(this.frame(1004, 0, 11, 8, 0.25F)).add(this.frame(1004, 1, 11, 8, 0.25F)).add(this.frame(1004, 2, 11, 8, 0.25F)).add(this.frame(1004, 3, 11, 8, 0.25F)).add(this.frame(1004, 4, 11, 8, 0.25F)).add(this.frame(1004, 6, 11, 8, 0.25F)).add(this.frame(1004, 7, 11, 8, 0.25F)).add(this.frame(1004, 8, 11, 8, 0.25F)).add(this.frame(1004, 9, 11, 8, 0.25F)).add(this.frame(1004, 10, 11, 8, 0.25F)).add(this.burst(16, 2, 3, 0.016F, 0.032F, 0.100097656F, -0.100097656F)).add(this.tail(16, 1)).end().group().add(this.trail(0.4F)).add(this.tail(16, 0)).end();
      this.region = builder;
      builder.setSource(GameLoadTask.DEFAULT_SOURCE);
      GameLoadTask.register(this.region);
      return this;
   }
}
