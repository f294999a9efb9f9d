package app.game;

/**
 * A monitor: its position on the virtual desktop and its name.
 */
public class Label2 {
   public final int virtualX;
   public final int virtualY;
   public final String name;

   public Label2(int virtualX, int virtualY, String name) {
      this.virtualX = virtualX;
      this.virtualY = virtualY;
      this.name = name;
   }
}
