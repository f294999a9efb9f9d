/*
 * Builds the sky level's scene as a single nested expression and installs it, styled, as the
 * current scene.
 */
package app.game;

public final class SkyLevelBuilder extends Effect {
   public SkyLevelBuilder(Context4 context) {
      super(context);
   }

   @Override
   public Effect build() {
      // The expression is evaluated inside out. A first layer gathers fills, sprites, tints 14 and
      // 16 set to 1, and effect sets 434 and 435 with their strips. NodeOps.combine then merges
      // further strips, rects and sprites into it, and mixWithGain adds a ramp from 0.0 to 0.75 at
      // gain 0.4. ColorBlend.blend applies a shape at 0.8, and a second combine appends the
      // reverse ramp from 0.75 to 0.0. Finally tints 14 and 16 are reset to 0 and a 0.4 fade
      // closes the layer, before an empty last layer is added.
      layout = NodeOps.combine(ColorBlend.blend(AudioMixUtil.mixWithGain(NodeOps.combine(NodeOps.combine(LayerBuilder.create().begin().add(this.fill(0, 0.4F)).add(this.sprite((byte)2, (short)1438, 1, 14, 166.66667F, 0.9375F, super.resource)).add(this.sprite((byte)2, (short)1711, 2, 14, 833.3333F, 0.9375F, super.resource)).add(this.sprite((byte)2, (short)1711, 2, 14, 1333.3334F, 0.9375F, super.resource)).add(this.tint(14, 1)).add(this.tint(16, 1)).addAll(this.loadEffects(434)).addAll(this.loadEffects(435)).add(this.sprites(434, 0, 9, 8, 0.75F)).add(this.sprites(434, 1, 9, 8, 0.75F)).add(this.sprites(434, 2, 9, 8, 0.75F)), this.sprites(434, 3, 9, 8, 0.75F)).add(this.sprites(434, 0, 9, 8, 0.75F)).add(this.sprites(434, 1, 9, 8, 0.75F)).add(this.sprites(435, 1, 9, 8, 0.75F)), this.sprites(435, 2, 9, 8, 0.75F)).add(this.fill(1, 0.4F)).add(this.sprite((byte)2, (short)1463, 3, 16, 0.0F, 0.9375F, super.resource)).add(this.sprite((byte)2, (short)1376, 3, 16, 916.6667F, 0.0F, super.resource)).add(this.rect(3, 0, 0.0F, 880.0F)).add(this.rect(3, 1, 640.0F, 160.0F)).add(this.sprite((byte)2, (short)1464, 1, 16, 0.0F, 0.625F, super.resource)).add(this.sprite((byte)2, (short)1376, 1, 16, 916.6667F, 0.0F, super.resource)).add(this.rect(1, 0, 0.0F, 880.0F)).add(this.rect(1, 1, 640.0F, 160.0F)).add(this.sprite((byte)2, (short)1712, 2, 16, 333.33334F, 0.8984375F, super.resource)).add(this.sprite((byte)2, (short)1712, 2, 16, 666.6667F, 0.8984375F, super.resource)), this.ramp(16, 0.5F, 0.0F, 0.75F, Config.toGdxColor(31)), 0.4F).add(this.sprites(435, 0, 11, 8, 0.5F)), this.shape(16, 2, 3, 0.032F, 0.016F, 0.30004883F, 0.0F), 0.8F), this.ramp(16, 0.5F, 0.75F, 0.0F, Config.toGdxColor(31))).add(this.tint(14, 0)).add(this.tint(16, 0)).add(this.fade(0.4F)).end()
         .begin()
         .end();
      layout.setStyle(GameLoadTask.defaultStyle);
      GameLoadTask.setScene(layout);
      return this;
   }
}
