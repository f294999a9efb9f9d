/*
 * Builds a layer whose first sequence holds only ambient light and whose second holds an overlay,
 * a shadow and a glow; NodeOps.combine joins that with a further glow before a 0.4 fade is added,
 * and the result gets the default profile and is registered with GameLoadTask.
 */
package app.game;

public final class ForestScene extends Effect {
   public ForestScene(Context4 unit) {
      super(unit);
   }

   @Override
   public final Effect build() {
      this.layer = NodeOps
         .combine(
            LayerBuilder.create()
               .beginSequence()
               .add(this.ambient(0, 0.4F))
               .finish()
               .beginSequence()
               .attach(this.overlay(348))
               .add(this.shadow(348, 0, 9, 8, 0.5F))
               .add(this.glow((byte)2, (short)1471, 1, 14, 0.0F, 0.8984375F, this.texture)),
            this.glow((byte)2, (short)1358, 2, 14, 333.33334F, 0.625F, this.texture)
         )
         .add(this.fade(0.4F))
         .finish()
         .beginSequence()
         .finish();
      this.layer.setProfile(GameLoadTask.defaultProfile);
      GameLoadTask.setLayer(this.layer);
      return this;
   }
}
