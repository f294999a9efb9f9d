/*
 * Assembles one of two layered effect trees, through build or second, from sprites, backdrops,
 * wipes, shades and trails made by inherited factory methods. Each tree starts from a LayerBuilder
 * group. That group is wrapped in nested AudioMixUtil.mixWithGain and ColorBlend.blend calls, each
 * taking one more element and a number, and its groups are closed with chained end calls. Both
 * methods store the finished root, point it at GameLoadTask.OUTPUT, register it with GameLoadTask
 * and return the instance.
 */
package app.game;

public final class SceneBuilder2 extends Effect {
   public SceneBuilder2(Context4 context) {
      super(context);
   }

   /**
    * The inner group repeats a three-step pattern of sprite 1416, sprite 1376 and a backdrop. Each
    * 1416 sprite reuses the previous 1376 sprite's fifth argument, and those arguments step by
    * 2000/3 (0, 666.67, 1333.33, 2000), while the backdrops' x arguments step by 640 (320, 960,
    * 1600).
    */
   @Override
   public final Effect build() {

      // The wrappers take 0.6, 1.2 and 1.8 from inner to outer. Trails whose last arguments are
      // -0.30, -0.60 and -6.0 enter at successive levels, and the outermost level appends a flash,
      // another trail and a 0.4 tint.
      this.root = ColorBlend.blend(
            ColorBlend.blend(
                  AudioMixUtil.mixWithGain(
                        LayerBuilder.create()
                              .begin()
                              .add(this.createSprite((byte)2, (short)1416, 1, 14, 0.0F, 0.9921875F, resourceEntry))
                              .add(this.createSprite((byte)2, (short)1376, 1, 14, 666.6667F, 0.0F, resourceEntry))
                              .add(this.createBackdrop(1, 1, 320.0F, 320.0F))
                              .add(this.createSprite((byte)2, (short)1416, 1, 14, 666.6667F, 0.9921875F, resourceEntry))
                              .add(this.createSprite((byte)2, (short)1376, 1, 14, 1333.3334F, 0.0F, resourceEntry))
                              .add(this.createBackdrop(1, 1, 960.0F, 320.0F))
                              .add(this.createSprite((byte)2, (short)1416, 1, 14, 1333.3334F, 0.9921875F, resourceEntry))
                              .add(this.createSprite((byte)2, (short)1376, 1, 14, 2000.0F, 0.0F, resourceEntry))
                              .add(this.createBackdrop(1, 1, 1600.0F, 320.0F))
                              .add(this.createWipe(0, 0.4F))
                              .add(this.createRipple(14, 2, 3, 0.016F, 0.144F, 0.30004883F, -0.30004883F))
                              .attach(this.createBorder(259))
                              .add(this.createShade(259, 0, 9, 8, 0.5F))
                              .add(this.createShade(259, 1, 9, 8, 0.25F))
                              .add(this.createShade(259, 2, 9, 8, 0.25F))
                              .add(this.createShade(259, 3, 9, 8, 0.0F)),
                        this.createTrail(14, 2, 1, 0.016F, 0.144F, 0.0F, -0.30004883F),
                        0.6F
                  )
                  .add(this.createTrail(14, 2, 1, 0.016F, 0.144F, 0.0F, -0.60009766F)),
                  this.createShade(259, 3, 9, 8, 0.0F),
                  1.2F
            )
            .add(this.createTrail(14, 2, 1, 0.016F, 0.48F, 0.0F, -6.0F)),
            this.createShade(259, 3, 9, 8, 0.0F),
            1.8F
      )
            .add(this.createFlash(14, 3))
            .add(this.createTrail(14, 5, 0, 0.0F, 0.016F, 0.0F, 0.0F))
            .add(this.createTint(0.4F))
            .end()
            .end()
            .end()
            .begin()
            .end();

      // The output is attached before registration, so the root that GameLoadTask receives already
      // points at GameLoadTask.OUTPUT.
      this.root.setOutput(GameLoadTask.OUTPUT);
      GameLoadTask.register(this.root);
      return this;
   }

   /**
    * Builds the alternative tree, which opens with sprite 1475 and uses border and shade id 260
    * instead of 259. Its backdrops sit at x 1280, 1920 and 2560 with heights 304, 384 and 560.
    */
   @Override
   public final Effect second() {
      // Here the group is wrapped twice by mixWithGain (0.6, then 0.4) and twice by blend (0.8,
      // then 1.8). After the 0.6 mix, three groups close and a new one opens holding a pattern and
      // three shades, before the 0.4 wrapper applies.
      this.root = ColorBlend.blend(
            ColorBlend.blend(
                  AudioMixUtil.mixWithGain(
                        AudioMixUtil.mixWithGain(
                              LayerBuilder.create()
                                    .begin()
                                    .add(this.createSprite((byte)2, (short)1475, 1, 16, 83.333336F, 0.9921875F, this.resourceEntry))
                                    .add(this.createSprite((byte)2, (short)1416, 1, 14, 1083.3334F, 0.9921875F, this.resourceEntry))
                                    .add(this.createSprite((byte)2, (short)1376, 1, 14, 1666.6666F, 0.0F, this.resourceEntry))
                                    .add(this.createBackdrop(1, 1, 1280.0F, 304.0F))
                                    .add(this.createSprite((byte)2, (short)1416, 1, 14, 1750.0F, 0.9921875F, this.resourceEntry))
                                    .add(this.createSprite((byte)2, (short)1376, 1, 14, 2416.6667F, 0.0F, this.resourceEntry))
                                    .add(this.createBackdrop(1, 1, 1920.0F, 384.0F))
                                    .add(this.createSprite((byte)2, (short)1416, 1, 14, 2416.6667F, 0.9921875F, this.resourceEntry))
                                    .add(this.createSprite((byte)2, (short)1376, 1, 14, 3250.0F, 0.0F, this.resourceEntry))
                                    .add(this.createBackdrop(1, 1, 2560.0F, 560.0F))
                                    .add(this.createWipe(1, 0.4F))
                                    .add(this.createPattern(16, 1))
                                    .attach(this.createBorder(260))
                                    .add(this.createShade(260, 0, 11, 8, 0.5F)),
                              this.createRipple(16, 2, 1, 0.032F, 0.032F, 0.30004883F, -0.30004883F),
                              0.6F
                        )
                        .add(this.createWipe(0, 0.4F))
                        .end()
                        .end()
                        .end()
                        .begin()
                        .add(this.createPattern(16, 0))
                        .add(this.createShade(260, 1, 9, 8, 0.5F))
                        .add(this.createShade(260, 2, 9, 8, 0.25F))
                        .add(this.createShade(260, 3, 9, 8, 0.25F)),
                        this.createShade(260, 4, 9, 8, 0.0F),
                        0.4F
                  )
                  .add(this.createShade(260, 4, 9, 8, 0.0F)),
                  this.createTrail(14, 2, 1, 0.016F, 0.256F, 0.0F, -6.0F),
                  0.8F
            )
            .add(this.createFlash(14, 4)),
            this.createShade(260, 4, 9, 8, 0.0F),
            1.8F
      )
            .add(this.createTint(0.4F))
            .end()
            .end()
            .end()
            .begin()
            .end();

      this.root.setOutput(GameLoadTask.OUTPUT);
      GameLoadTask.register(this.root);
      return this;
   }
}
