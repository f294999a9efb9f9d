/*
 * Class initialization sets the LWJGL system property that allows negative mouse coordinates.
 */
package app.game;

public final class MouseInputConfig {
   public static int counter;

   static {
      System.setProperty("org.lwjgl.input.Mouse.allowNegativeMouseCoords", "true");
   }
}
