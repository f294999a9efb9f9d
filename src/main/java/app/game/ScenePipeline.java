/*
 * Builds a scripted scene as one LayerBuilder chain: sprites, moves, a pause and a wave, then a
 * toggle, more sprites and moves, and four tints, between two fades with reversed ranges (0 to 1,
 * then 1 to 0), a hold and an empty closing block. The chain is stored and then handed to
 * GameLoadTask.
 */
package app.game;

public final class ScenePipeline extends Effect {
   public ScenePipeline(Context4 owner) {
      super(owner);
   }

   @Override
   public final Effect build() {
      // Java evaluates the innermost combine first, so the chain grows outward from beginBlock;
      // each combine joins the chain built so far with one more effect, and the add and append
      // calls between combines extend that result.
      LayerBuilder built = NodeOps.combine(
            NodeOps.combine(
                  NodeOps.combine(
                        NodeOps.combine(LayerBuilder.create().beginBlock(), this.fade(4, 0, 0.0F, 1.0F, 0.075F))
                           .add(this.sprite((byte)2, (short)1480, 1, 14, 0.0F, 0.8984375F, this.anchor))
                           .add(this.sprite((byte)2, (short)1376, 1, 14, 1333.3334F, 0.0F, this.anchor))
                           .add(this.move(1, 1, 640.0F, 640.0F))
                           .append(this.pause(360)),
                        this.wave(360, 0, 9, 11, 0.5F, 600.0F)
                     )
                     .add(this.toggle(16, 1))
                     .add(this.sprite((byte)2, (short)1478, 0, 16, 0.0F, 0.3125F, this.anchor))
                     .add(this.sprite((byte)2, (short)1728, 2, 16, 0.0F, 0.9375F, this.anchor))
                     .add(this.sprite((byte)2, (short)1376, 2, 16, 1333.3334F, 0.0F, this.anchor))
                     .add(this.move(2, 1, 960.0F, 320.0F))
                     .add(this.move(2, 0, 0.0F, 1280.0F))
                     .add(this.tint(14, 0.75F, 0.0F, 0.625F, Config.toGdxColor(31710))),
                  this.tint(16, 0.75F, 0.0F, 0.625F, Config.toGdxColor(31710))
               )
               .add(this.tint(14, 0.75F, 0.625F, 0.0F, Config.toGdxColor(31710))),
            this.tint(16, 0.75F, 0.625F, 0.0F, Config.toGdxColor(31710))
         )
               .add(this.toggle(16, 0))
               .add(this.fade(4, 0, 1.0F, 0.0F, 0.075F))
               .add(this.hold(0.4F))
               .endBlock()
               .beginBlock()
               .endBlock();
      // The field is set before attach and register because register is given this.chain rather
      // than the local.
      this.chain = built;
      built.attach(GameLoadTask.instance);
      GameLoadTask.register(this.chain);
      return this;
   }
}
