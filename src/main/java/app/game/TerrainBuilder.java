/*
 * Builds a timed layer chain, blends its opening part using one blend spec, stores the result in
 * the inherited effect field, attaches it to the current load task and schedules it; build returns
 * this so calls can be chained.
 */
package app.game;

public final class TerrainBuilder extends Effect {
   public TerrainBuilder(final Context4 game) {
      super(game);
   }

   @Override
   public final Effect build() {
      // Blend the opening sequence into the main chain, then register the result.
      final LayerBuilder chain = ColorBlend.blend(LayerBuilder.create().begin()
            .add(texture((byte) 2, (short) 1683, 1, 2, 0.0F, 0.9921875F, context))
            .add(fade(4, 0, 0.0F, 0.75F, 0.05F)).add(pulse(1, 0.65F)).then().delay(0.52F).begin().add(toggle(14, 1))
            .add(toggle(16, 1)).end().end().then().delay(0.92F).begin().add(fade(3, 0, 0.875F, 0.0F, 0.05F)).attach(target(11))
            .attach(visible(2, true)).attach(visible(1, false)).attach(visible(0, false)), blendSpec(4, 1, 0, 0.8F), 1.52F)
            .add(fade(3, 0, 0.0F, 0.875F, 0.075F)).add(pulse(1, 0.2F))
            .add(texture((byte) 2, (short) 1710, 1, 16, 0.0F, 0.9375F, context))
            .add(texture((byte) 2, (short) 1710, 2, 16, 250.0F, 0.9375F, context))
            .add(texture((byte) 2, (short) 1475, 1, 16, 250.0F, 0.9375F, context))
            .add(texture((byte) 2, (short) 1514, 2, 16, 416.66666F, 0.9375F, context))
            .attach(channel(252)).attach(channel(253)).attach(channel(254))
            .add(channelKey(254, 0, 11, 8, 0.75F)).add(channelKey(252, 0, 11, 8, 0.0F)).add(channelKey(252, 1, 11, 8, 0.75F))
            .add(channelKey(253, 0, 11, 8, 0.0F)).add(channelKey(253, 1, 11, 8, 0.0F))
            .add(colorShift(16, 0.75F, 0.875F, 0.0F, Config.toGdxColor(1023)))
            .add(sway(16, 2, 1, 0.0F, 0.096F, 0.30004883F, -0.30004883F))
            .add(jitter(16, 2, 8, 0.032F, 0.016F, 0.5F, 0.0F))
            .attach(visible(1, true)).attach(visible(0, true)).attach(visible(2, false)).end()
            .end().then().delay(2.52F).begin().add(fade(4, 0, 0.75F, 0.0F, 0.05F)).add(dim(0.8F)).add(toggle(14, 0))
            .add(toggle(16, 0)).end().end().end().begin().end();
      // Must come before the schedule call, which passes the field rather than the local; swapping
      // the lines would schedule whatever effect held before.
      effect = chain;
      // Attaches to the task held by GameLoadTask.current at the moment build runs, before the
      // same chain is scheduled.
      chain.attachTo(GameLoadTask.current);
      GameLoadTask.schedule(effect);
      
      // Returns this builder rather than the chain, so callers reach the chain only through
      // effect.
      return this;
   }
   
}
