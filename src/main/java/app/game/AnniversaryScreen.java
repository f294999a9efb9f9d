/*
 * Builds one timed branch per given view: each branch focuses that view, shows layer 18 with a
 * keyed text, sounds and view attachments, then hides layer 18 and waits. The whole builder is
 * then attached to GameLoadTask.stage and scheduled.
 */
package app.game;

public final class AnniversaryScreen extends Effect {
   public final Context4[] views;

   public AnniversaryScreen(Context4... views) {
      // At least one view is required, because views[0] is read here; an empty array throws before
      // the field is set.
      super(views[0]);
      this.views = views;
   }

   @Override
   public final Effect build() {
      // Each call to build replaces any earlier builder with a new one.
      this.layers = LayerBuilder.create();
      Context4[] units = this.views;
      int count = units.length;

      for(int index = 0; index < count; ++index) {
         Context4 unit = units[index];
         LayerBuilder sequence = this.layers.beginParallel().then(ActionFactory.of((frame, actor) -> this.focusUnit(unit))).beginSequence().then(super.visibilityAction(18, true)).end().beginSequence();
         String textId = "10th_anniv_getting_pumped";
         NodeOps.combine(sequence.then(super.keyedAction(textId)).add(soundAction((byte)2, (short)1474, 1, 14, 0.0F, 0.9375F, this.soundContext)).add(soundAction((byte)2, (short)1418, 3, 14, 0.0F, 0.859375F, this.soundContext)).add(super.onViewAttached(1, 0, 0.0F, 800.0F)).add(super.onViewAttached(3, 0, 0.0F, 800.0F)), soundAction((byte)2, (short)1376, 3, 14, 1000.0F, 0.0F, this.soundContext)).then(super.visibilityAction(18, false)).add(super.delayAction(0.4F)).end().end();
      }

      this.layers.attachTo(GameLoadTask.stage);
      GameLoadTask.schedule(this.layers);
      return this;
   }

   @Override
   public final boolean isLockedOut(boolean restart) {
      return false;
   }
}
