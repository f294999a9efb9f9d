/*
 * Builds a fixed, timed chain of effect nodes for one unit, attaches it under GameLoadTask's
 * shared root and registers it there, then returns itself for chaining.
 */
package app.game;

public final class LayerTreeBuilder extends Effect {
   public LayerTreeBuilder(Context4 unit) {
      super(unit);
   }

   @Override
   public final Effect build() {
      LayerBuilder builder;
      // The first push/pop group sets toggle 18 on, waits 0.4 and sets state 16 to 1. The second
      // group fades, shakes, moves and shows sprites, then fades back and resets state 16 to 0 and
      // toggle 18 to false. NodeOps.combine joins that group's chain with one more sprite node,
      // delayed by 333.33334, before the pause continues the chain.
      LayerBuilder combined = NodeOps.combine(LayerBuilder.create().push().attach(toggleNode(18, true)).append(delayNode(0, 0.4F)).append(stateNode(16, 1)).pop().push()
            .append(fadeNode(14, 1.0F, 0.0F, 0.75F, Config.toGdxColor(32767))).attach(waitNode(420)).append(shakeNode(420, 0, 9, 8, 0.5F))
            .append(moveNode(14, 2, 2, 0.016F, 0.128F, 0.30004883F, -0.30004883F))
            .append(spriteNode((byte)2, (short)1470, 1, 14, 0.0F, 0.234375F, unit))
            .append(spriteNode((byte)2, (short)1779, 2, 14, 0.0F, 0.9375F, unit)),
            spriteNode((byte)2, (short)1779, 2, 14, 333.33334F, 0.9375F, unit)).append(pauseNode(0.3F))
            .append(fadeNode(14, 1.0F, 0.75F, 0.0F, Config.toGdxColor(32767))).append(stateNode(16, 0)).attach(toggleNode(18, false)).pop().push().pop();
      // register reads this.layers, so the field must be set before that call.
      this.layers = builder = combined;
      builder.attachTo(GameLoadTask.root);
      GameLoadTask.register(this.layers);
      return this;
   }
}
