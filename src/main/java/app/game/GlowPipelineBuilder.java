/*
 * Builds a glow layer effect for a target and installs it globally. The middle group repeats one
 * unit three times: two sprites and two markers joined with the same blur, where only the first
 * unit adds the filter and timer(14, 1). The tree then finishes with a fade, timer(14, 0) and an
 * empty group.
 */
package app.game;

public final class GlowPipelineBuilder extends Effect {
   public GlowPipelineBuilder(Context4 target) {
      super(target);
   }

   @Override
   public Effect build() {
      LayerBuilder b = LayerBuilder.create();
      // The three nested combine calls each join the chain built so far with one blur, working
      // from the innermost outward.
      LayerBuilder root = NodeOps.combine(NodeOps.combine(NodeOps.combine(
         b.group().add(this.tint(0, 0.4F)).end()
            .group()
            .add(this.sprite((byte)2, (short)1502, 1, 14, 300.0F, 0.9375F, this.ewram))
            .add(this.sprite((byte)2, (short)1452, 2, 14, 300.0F, 0.703125F, this.ewram))
            .with(this.filter(314))
            .add(this.timer(14, 1))
            .add(this.marker(314, 0, 9, 8, 0.0F))
            .add(this.marker(314, 1, 9, 8, 0.0F)),
         this.blur(14, 2, 1, 0.016F, 0.096F, 0.30004883F, -0.30004883F))
         .add(this.sprite((byte)2, (short)1502, 1, 14, 300.0F, 0.9375F, this.ewram))
         .add(this.sprite((byte)2, (short)1452, 2, 14, 300.0F, 0.703125F, this.ewram))
         .add(this.marker(314, 0, 9, 8, 0.0F))
         .add(this.marker(314, 1, 9, 8, 0.0F)),
         this.blur(14, 2, 1, 0.016F, 0.096F, 0.30004883F, -0.30004883F))
         .add(this.sprite((byte)2, (short)1502, 1, 14, 300.0F, 0.9375F, this.ewram))
         .add(this.sprite((byte)2, (short)1452, 2, 14, 300.0F, 0.703125F, this.ewram))
         .add(this.marker(314, 0, 9, 8, 0.0F))
         .add(this.marker(314, 1, 9, 8, 0.0F)),
         this.blur(14, 2, 1, 0.016F, 0.096F, 0.30004883F, -0.30004883F))
         .add(this.fade(0.4F))
         .add(this.timer(14, 0))
         .end()
         .group()
         .end();
      // As in the downsample builder, rootLayer is assigned before setEffect receives it, and the
      // root is attached to GameLoadTask.defaultTarget first.
      this.rootLayer = root;
      root.attach(GameLoadTask.defaultTarget);
      GameLoadTask.setEffect(this.rootLayer);
      return this;
   }
}
