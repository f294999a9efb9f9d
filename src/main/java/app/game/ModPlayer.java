package app.game;

import java.util.List;

/**
 * Stand-in for the player of a module file from SoundManager's registry: no module decoder is in
 * the tree (and nothing fills the registry), so it plays the module as silence and finishes
 * (SilentTrack).
 */
public final class ModPlayer extends SilentTrack {
   public final Mixer mixer = new Mixer();
   public boolean background;

   public ModPlayer(DataReader file, List players) {
      super((byte) 0, (short) 0, SoundChannel.BACKGROUND);
   }

   /** How the module is mixed: as background music or as a one-off sound. */
   public static final class Mixer {
      public boolean background;

      public final void setBackground(boolean background) {
         this.background = background;
      }
   }
}
