/*
 * PlaybackFrames over the given cells with a fixed 0.025F first argument, plus a label string.
 */
package app.game;

public final class NamedLayer extends PlaybackFrames {
   public String label;

   public NamedLayer(String name, IntRegion2[] cells) {
      super(0.025F, cells);
      this.label = name;
   }
}
