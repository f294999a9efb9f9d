/*
 * Frame playback that also carries a text label, set once at construction.
 */
package app.game;

public final class NamedEffect extends PlaybackFrames {

   public String label;

   public NamedEffect(String label, float frameDuration, TextureRegion... frames) {
      super(frameDuration, frames);
      this.label = label;
   }
}
