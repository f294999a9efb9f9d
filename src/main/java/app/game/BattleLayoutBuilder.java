package app.game;

public final class BattleLayoutBuilder extends Effect {
   public BattleLayoutBuilder(Context4 unit) {
      super(unit);
   }

   @Override
   public final Effect build() {
      LayerBuilder layers = NodeOps.combine(AudioMixUtil.mixWithGain(TrackTemplates.baseTemplate(0.6F).append(this.ramp(4, 0, 0.0F, 0.75F, 0.025F)).merge(this.overlay(28)).end().flatten()
            .append(this.ramp(3, 0, 0.75F, 0.0F, 0.1F)).merge(this.toggleLayer(2, true)).merge(this.toggleLayer(0, false)).merge(this.toggleLayer(1, false)).end().flatten()
            .append(this.pulse(1, 60, 0, 1.92F)).merge(this.ifTile(416)).append(this.byLayer((byte) 2, (short) 1810, 1, 14, 0.0F, 0.9921875F, this.resource))
            .append(this.step(416, 0, 9, 8, 0.4F)).append(this.step(416, 1, 9, 8, 0.4F)).append(this.step(416, 2, 9, 8, 0.4F))
            .append(this.step(416, 3, 9, 8, 0.4F)), this.glow(14, 0.75F, 0.0F, 0.75F, Config.toGdxColor(20810)), 0.4F),
            this.glow(14, 0.75F, 0.75F, 0.0F, Config.toGdxColor(20810))).append(this.ramp(3, 0, 0.0F, 0.75F, 0.075F)).merge(this.toggleLayer(0, true))
            .merge(this.toggleLayer(1, true)).append(this.ramp(2, 0, 0.75F, 0.0F, 0.075F)).end().flatten().scaleBy(0.6F).end().flatten().end();
      root = layers;
      layers.setProfile(GameLoadTask.defaultProfile);
      // Registers root, so root has to be assigned first.
      GameLoadTask.register(root);
      return this;
   }
}
