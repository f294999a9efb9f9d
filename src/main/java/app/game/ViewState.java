/*
 * Holds per-view state that reset() returns to its initial values.
 */
package app.game;

public class ViewState implements Resettable {
   public GameStage target;
   public Node3 first;
   public Node3 second;
   public boolean visible = true;
   public boolean selected;
   public boolean dirty;

   @Override
   public void reset() {
      this.target = null;
      this.first = null;
      this.second = null;
      // visible starts as true, so a reset must restore true rather than false.
      this.visible = true;
      this.selected = false;
      this.dirty = false;
   }
}
