/*
 * Builds a spark effect's node tree, stores it as the root and queues it for loading.
 */
package app.game;

public final class SparkEffect3 extends Effect {
   public SparkEffect3(Context4 unit) {
      super(unit);
   }

   @Override
   public final Effect build() {
      LayerBuilder builder;

      // After a 0.4 pause, the next group places three sprites and adds a blink node. The last two
      // sprites share an id, and only their fifth argument changes, from 0 to 500. The group then
      // preloads animation 464. That builder is combined with an animation node for 464, and a 0.4
      // delay closes the group.
      LayerBuilder result = (
            builder = NodeOps.combine(
                  LayerBuilder.create()
                     .begin()
                     .add(
                        pause(0, 0.4F)
                     )
                     .end()
                     .begin()
                     .add(
                        spriteNode((byte)2, (short)1506, 2, 14, 0.0F, 0.9375F, source)
                     )
                     .add(
                        spriteNode((byte)2, (short)1452, 1, 14, 0.0F, 0.859375F, source)
                     )
                     .add(
                        spriteNode((byte)2, (short)1452, 1, 14, 500.0F, 0.859375F, source)
                     )
                     .add(
                        blinkNode(14, 2, 3, 0.016F, 0.096F, 1.0F, 0.0F)
                     )
                     .addPreload(
                        preload(464)
                     ),
                     animNode(464, 0, 9, 8, 0.5F)
                     )
                     .add(
                        delay(0.4F)
                     )
                     
                     .end()
                     .begin()
               ).end();

      // root must be set before enqueue, which reads it; the loader then goes on the builder
      // returned by combine.
      super.root = result;
      builder.setLoader(GameLoadTask.defaultLoader);
      GameLoadTask.enqueue(super.root);
      return this;
   }
}
