package app.game;

import java.nio.ByteBuffer;

/**
 * Stand-in for the native player of a DS cartridge's sequenced music (formats 2 and 3): the native
 * sound library is not in the tree, so making one fails and SoundManager turns native playback off.
 */
public final class HighPairPlayer extends TimedSound {
   public final short jpnCode;

   public HighPairPlayer(byte format, short code, short jpnCode, SoundChannel channel) {
      super(format, code, channel);
      this.jpnCode = jpnCode;
      throw new UnsupportedOperationException("native sound library absent");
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
}
