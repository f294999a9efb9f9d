/*
 * build fades in over 0.4, fires event 170 with layer 16 set to state 1, emits event 170 three
 * times and moves layer 16. NodeOps.combine then joins these steps with one spawn. Afterwards
 * layer 16 is set back to 0 and a 0.4 flash plays. The sequence is stored, attached to
 * GameLoadTask.scene and registered, and build returns this.
 */
package app.game;

public final class WaveSpawner extends Effect {
   public WaveSpawner(Context4 unit) {
      super(unit);
   }

   @Override
   public final Effect build() {
      LayerBuilder layers = NodeOps.combine(LayerBuilder.create().begin().add(this.fade(1, 0.4F)).end().begin().addEvent(this.eventById(170)).add(this.setLayerState(16, 1))
            .add(this.emit(170, 0, 11, 8, 0.5F)).add(this.emit(170, 1, 11, 8, 0.5F)).add(this.emit(170, 2, 11, 8, 0.5F))
            .add(this.moveLayer(16, 2, 1, 0.0F, 0.032F, 0.100097656F, 0.30004883F)),
            spawn((byte)2, (short)1423, 1, 16, 83.333336F, 0.9375F, this.source)).add(this.setLayerState(16, 0)).end().begin().add(this.flash(0.4F))
            .end().begin().end();
      this.sequence = layers;
      layers.attachTo(GameLoadTask.scene);
      GameLoadTask.register(this.sequence);
      return this;
   }
}
