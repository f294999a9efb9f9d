package app.game;

import java.nio.ByteBuffer;
import java.util.List;

/**
 * Stand-in for the player of a module file from SoundManager's registry: no module decoder is in
 * the tree (and nothing fills the registry), so making one fails and SoundManager goes on to the
 * cartridge players.
 */
public final class ModPlayer extends TimedSound {
   public final Mixer mixer = new Mixer();
   public boolean background;

   public ModPlayer(DataReader file, List players) {
      super((byte) 0, (short) 0, SoundChannel.BACKGROUND);
      throw new UnsupportedOperationException("module player absent");
   }

   @Override
   public final int readSamples(ByteBuffer buffer, int requestedSamples) {
      return 0;
   }

   @Override
   public final boolean isFinished() {
      return true;
   }

   @Override
   public final void setVolume(float vol) {
      this.volume = vol;
   }

   @Override
   public final void setPitch(float scale) {
   }

   @Override
   public final void dispose() {
   }

   /** How the module is mixed: as background music or as a one-off sound. */
   public static final class Mixer {
      public boolean background;

      public final void setBackground(boolean background) {
         this.background = background;
      }
   }
}
