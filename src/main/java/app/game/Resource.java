/*
 * Base class holding one callback reference, null until set; TextureConfig extends it.
 */
package app.game;

public class Resource {
   public EmptyMarker loadedCallback;

   public Resource() {
   }
}
