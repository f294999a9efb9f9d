/*
 * Effect whose build nests combine calls. It makes a 0.4 alpha layer with a ring, two glows, an
 * icon and a sparkle, adds a fade, and joins the result with a second ring whose first two floats
 * are reversed.
 */
package app.game;

public final class OverlayLayer extends Effect {
   public OverlayLayer(Context4 unit) {
      super(unit);
   }

   @Override
   public final Effect build() {
      LayerBuilder layer = Combiner.combine(
         NodeOps.combine(
               NodeOps.combine(LayerBuilder.create().begin().withAlpha(0.4F), this.ring(4, 32767, 0.0F, 0.75F, 0.125F))
                  .then(this.glow((byte)2, (short)1455, 1, 14, 0.0F, 0.8984375F, this.glowMode))
                  .then(this.glow((byte)2, (short)1440, 2, 14, 0.0F, 0.9375F, this.glowMode))
                  .attach(this.iconFor(215)),
               this.sparkle(215, 0, 9, 8, 0.5F)
            )
            .then(this.fade(0.4F)),
         this.ring(4, 32767, 0.75F, 0.0F, 0.125F)
      );
      // region is set before register because register receives this.region; build returns this.
      this.region = layer;
      layer.setOptions(GameLoadTask.defaultOptions);
      GameLoadTask.register(this.region);
      return this;
   }
}
