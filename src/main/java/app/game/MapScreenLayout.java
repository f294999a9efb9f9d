package app.game;

/**
 * Builds layered effect sequences for a map screen.
 * <p>
 * Each builder method composes layers into a {@link LayerBuilder}, attaches it
 * to the {@link GameLoadTask} default layer and registers it.
 * </p>
 *
 * @see LayerBuilder
 * @see GameLoadTask
 * @see Config
 */
public final class MapScreenLayout extends Effect {

   /**
    * Creates a new map screen effect.
    *
    * @param battleUnit battle unit passed to the base effect
    */
   public MapScreenLayout(Context4 battleUnit) {
      super(battleUnit);
   }

   /**
    * Builds the map screen sequence for frame source 383 and submits it for rendering.
    *
    * @return this effect instance
    */
   @Override
   public final Effect second() {
      // Preview and build differ in frame source (383 and 384), the second and third sprite ids
      // and values, stripe order and values, and the tail. Here the tail is an overlay plus
      // spacer; build uses two gradients instead. Shared steps should change in both methods.
      this.region = NodeOps.combine(NodeOps.combine(
            LayerBuilder.create().beginSequence().then(this.layout(1, 0.325f)).withFrame(this.frameSource(383))
                  .then(this.sprite((byte) 2, (short) 1510, 1, 16, 0.0f, 0.8984375f, this.resourceEntry))
                  .then(this.sprite((byte) 2, (short) 1541, 2, 16, 500.0f, 0.78125f, this.resourceEntry))
                  .then(this.sprite((byte) 2, (short) 1475, 1, 16, 500.0f, 0.8984375f, this.resourceEntry)),
            this.block(383, 3, 9, 11, 0.5f, 240.0f))
                  .then(this.stripe(383, 1, 11, 8, 0.5f))
                  .then(this.stripe(383, 0, 11, 8, 0.5f))
                  .then(this.spacer(16, 1))
                  .then(this.stripe(383, 2, 11, 8, 0.5f)),
            this.overlay(16, 2, 1, 0.032f, 0.064f, 0.30004883f, -0.30004883f))
            .then(this.spacer(16, 0))
            .then(this.fade(0.325f))

            // Close the sequence
            .finish().beginSequence().finish();

      // Each call replaces this.region with a freshly built sequence before attaching and
      // registering it.
      this.region.attach(GameLoadTask.defaultLayer);
      GameLoadTask.register(this.region);
      return this;
   }

   /**
    * Builds the map screen sequence for frame source 384 and submits it for rendering.
    *
    * @return this effect instance
    */
   @Override
   public final Effect build() {
      // The second sprite uses 666.6667f and the last stripe 0.25f, unlike the preview. The two
      // gradients take the same color 992 with their third and fourth values swapped, 0→0.625 then
      // 0.625→0.
      this.region = NodeOps.combine(NodeOps.combine(
            LayerBuilder.create().beginSequence().then(this.layout(1, 0.325f)).withFrame(this.frameSource(384))
                  .then(this.sprite((byte) 2, (short) 1510, 1, 16, 0.0f, 0.8984375f, this.resourceEntry))
                  .then(this.sprite((byte) 2, (short) 1471, 2, 16, 666.6667f, 0.78125f, this.resourceEntry))
                  .then(this.sprite((byte) 2, (short) 1452, 1, 16, 500.0f, 0.8984375f, this.resourceEntry)),
            this.block(384, 3, 9, 11, 0.5f, 240.0f))
                  .then(this.stripe(384, 0, 11, 8, 0.5f))
                  .then(this.stripe(384, 1, 11, 8, 0.5f))
                  .then(this.stripe(384, 2, 11, 8, 0.25f)),
            this.gradient(16, 0.75f, 0.0f, 0.625f, Config.toGdxColor(992)))
            .then(this.gradient(16, 0.75f, 0.625f, 0.0f, Config.toGdxColor(992)))
            .then(this.fade(0.325f))

            // Close the sequence
            .finish().beginSequence().finish();

      this.region.attach(GameLoadTask.defaultLayer);
      GameLoadTask.register(this.region);
      return this;
   }
}
