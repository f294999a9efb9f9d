/*
 * Builds a smoke effect as a tree of timed nodes, stores it as the effect's root and queues it for
 * loading.
 */
package app.game;

public final class SmokeEffect5 extends Effect {
   public SmokeEffect5(Context4 unit) {
      super(unit);
   }

   @Override
   public final Effect build() {
      LayerBuilder builder;

      // The first group pauses for 0.4 while a tween runs from 0 to 1. The second fades color from
      // 0 to 0.75, places two sprites, preloads animation 363 before its two animation nodes use
      // it, waits, and is combined with a rects node. The tail then delays 0.4 and runs the same
      // color fade, tween and wait with their first and second values swapped, reversing the
      // opening.
      LayerBuilder result = (
            builder = NodeOps.combine(
                  LayerBuilder.create()
                     .begin()
                     .add(
                        tween(4, 0, 0.0F, 1.0F, 0.075F)
                     )
                     .add(pause(0, 0.4F))
                     .end()
                     .begin()
                     .add(
                        colorFade(14, 1.0F, 0.0F, 0.75F, Config.toGdxColor(32767))
                     )
                     .add(
                        spriteNode((byte)2, (short)1486, 1, 14, 0.0F, 0.9375F, source)
                     )
                     .add(
                        spriteNode((byte)2, (short)1471, 2, 14, 0.0F, 0.703125F, source)
                     )
                     .addPreload(
                        preload(363)
                     )
                     .add(
                        animNode(363, 0, 9, 8, 0.5F)
                     )
                     .add(
                        animNode(363, 1, 9, 8, 0.5F)
                     )
                     .add(
                        waitFor(14, 1)
                     ),
                  rectsNode(16, 2, 1, 0.016F, 0.064F, -0.19995117F, 0.19995117F))
               .add(
                  delay(0.4F)
               )
               .add(
                  colorFade(14, 1.0F, 0.75F, 0.0F, Config.toGdxColor(32767))
               )
               .add(
                  tween(4, 0, 1.0F, 0.0F, 0.075F)
               )
               .add(
                  waitFor(14, 0)
               )
               .end()
               .begin()
               ).end();

      // root must be set before enqueue, which reads it.
      super.root = result;
      // The loader is set on the builder returned by combine.
      builder.setLoader(GameLoadTask.defaultLoader);
      GameLoadTask.enqueue(super.root);
      // Returns itself so build can be chained.
      return this;
   }
}
