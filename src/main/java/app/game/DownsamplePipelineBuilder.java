/*
 * Builds a three-group layer effect for a target and installs it globally. The first group holds a
 * tint. The second holds a filter, markers, sprites, a fade, timers and a blur combined with a
 * glow. The third group is empty.
 */
package app.game;

public final class DownsamplePipelineBuilder extends Effect {
   public DownsamplePipelineBuilder(Context4 target) {
      super(target);
   }

   @Override
   public Effect build() {
      LayerBuilder b = LayerBuilder.create();
      LayerBuilder root = NodeOps.combine(NodeOps.combine(b.group().add(this.tint(0, 0.4F)).end()
         .group()
         .with(this.filter(270))
         .add(this.marker(270, 0, 9, 8, 0.5F))
         .add(this.marker(270, 1, 9, 8, 0.5F))
         .add(this.sprite((byte)2, (short)1467, 1, 14, 0.0F, 0.9375F, this.ewram))
         .add(this.sprite((byte)2, (short)1467, 2, 16, 0.0F, 0.9375F, this.ewram)), this.sprite((byte)2, (short)1467, 1, 16, 500.0F, 0.625F, this.ewram))
         .add(this.fade(0.4F))
         .add(this.timer(16, 1))
         .add(this.blur(16, 2, 2, 0.032F, 0.064F, 0.100097656F, -0.100097656F)), this.glow(16, 2, 2, 0.016F, 0.096F, 1.0F, 0.0F))
         .add(this.timer(16, 0))
         .end()
         .group()
         .end();
      // rootLayer must be assigned before setEffect is passed this field; the root is attached to
      // the shared default target first.
      this.rootLayer = root;
      root.attach(GameLoadTask.defaultTarget);
      GameLoadTask.setEffect(this.rootLayer);
      return this;
   }
}
