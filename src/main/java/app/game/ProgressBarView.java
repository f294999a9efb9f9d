/*
 * Pager that records each selected page on the target's scene and asks the session for that
 * window.
 */
package app.game;

public final class ProgressBarView extends Pager {

   public
   final SceneEnterTask target;

   public
   ProgressBarView(SceneEnterTask target) {
      super(50, 15);
      this.target = target;
   }

   @Override
   public final void onPageSelected(int offset) {
      DialogLayoutPanel scene;
      (scene = this.target.scene).pageOffset = offset;
      Game2.session.requestWindow(scene.slotIndex, offset);
   }
}
