/*
 * Builds a timeline of two scheduled actions around the spawn_rising_star cue, adds it to the
 * tween manager and registers it.
 */
package app.game;

public final class SpawnTweenBuilder extends Effect {
   public SpawnTweenBuilder(Context4 t) {
      super(t);
   }

   @Override
   public final Effect build() {
      this.timeline = LayerBuilder.create().beginParallel().push(scheduleAction((byte)2, (short)1604, 1, 14, 250.0F, 0.75F, unit)).pushCue(cueByName("spawn_rising_star")).push(scheduleAction((byte)2, (short)1594, 1, 14, 1350.0F, 0.75F, unit)).end();
      this.timeline.addTo(GameLoadTask.tweenManager);
      GameLoadTask.register(this.timeline);
      return this;
   }

   @Override
   public final boolean isLockedOut(boolean hasUnits) {
      return false;
   }
}
