package app.game;

public final class WorldLayoutBuilder extends Effect {
   public WorldLayoutBuilder(Context4 unit) {
      super(unit);
   }

   @Override
   public final Effect build() {
      LayerBuilder layers = NodeOps.combine(NodeOps.combine(TrackTemplates.baseTemplate(0.6F).append(this.byLayer((byte) 2, (short) 1447, 1, 14, 0.0F, 0.859375F, this.resource)),
                  this.burst(14, 2, 1, 0.016F, 0.096F, 1.0F, 0.0F)).append(this.shade(1, 0.4F)).copy().scaleBy(0.32F).flatten().merge(this.ifTile(334))
                  .append(this.tween(16, 1)).append(this.glow(16, 0.75F, 0.0F, 0.75F, Config.toGdxColor(21140))).append(this.step(334, 0, 11, 8, 0.5F))
                  .append(this.step(334, 1, 11, 8, 0.5F)).append(this.step(334, 2, 11, 8, 0.5F))
                  .append(this.byLayer((byte) 2, (short) 1478, 1, 16, 0.0F, 0.8984375F, this.resource)),
              this.byLayer((byte) 2, (short) 1420, 2, 16, 0.0F, 0.703125F, this.resource)).append(this.glow(16, 0.75F, 0.75F, 0.0F, Config.toGdxColor(21140)))
              .append(this.tween(16, 0)).append(this.fade(0.4F)).end().flatten().end();

      // Registers root, so root has to be assigned first.
      root = layers;
      layers.setProfile(GameLoadTask.defaultProfile);
      GameLoadTask.register(root);
      return this;
   }

   @Override
   public final Effect third() {
      LayerBuilder layers = ColorBlend.blend(AudioMixUtil.mixWithGain(NodeOps.combine(NodeOps.combine(TrackTemplates.baseTemplate(0.6F)
                          .append(this.byLayer((byte) 2, (short) 1447, 1, 14, 0.0F, 0.859375F, this.resource)),
                      this.burst(14, 2, 1, 0.016F, 0.096F, 1.0F, 0.0F)).append(this.shade(1, 0.4F)).copy().scaleBy(0.32F).flatten().merge(this.ifTile(335))
                      .append(this.tween(16, 1)).append(this.glow(16, 0.75F, 0.0F, 0.75F, Config.toGdxColor(21140))).append(this.step(335, 0, 11, 8, 0.5F))
                      .append(this.step(335, 2, 11, 8, 0.5F)).append(this.step(335, 3, 11, 8, 0.5F))
                      .append(this.byLayer((byte) 2, (short) 1478, 1, 16, 0.0F, 0.8984375F, this.resource)),
                  this.byLayer((byte) 2, (short) 1420, 2, 16, 0.0F, 0.703125F, this.resource)).append(this.glow(16, 0.75F, 0.75F, 0.0F, Config.toGdxColor(21140)))
                  .append(this.tween(16, 0)).append(this.fade(0.4F)).scaleBy(0.4F).end().flatten()
                  .append(this.byLayer((byte) 2, (short) 1510, 1, 2, 0.0F, 0.9375F, this.resource))
                  .append(this.byLayer((byte) 2, (short) 1358, 2, 14, 833.3333F, 0.9375F, this.resource)), this.stepDelayed(335, 1, 11, 9, 0.5F, 552.0F), 0.8F),
              this.sweep(14, 2, 1, 0.0F, 0.064F, 0.30004883F, -0.30004883F), 1.4F).append(this.fade(0.6F)).end().end().end().flatten().end();

      // Replaces whatever root build may have set, so only the last built variant stays registered
      // as root.
      root = layers;
      layers.setProfile(GameLoadTask.defaultProfile);
      GameLoadTask.register(root);
      return this;
   }
}
