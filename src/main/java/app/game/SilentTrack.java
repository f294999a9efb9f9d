package app.game;

import java.nio.ByteBuffer;

/**
 * Stand-in base of the native music players (HighPairPlayer, LowPairPlayer, ModPlayer): the native
 * sound library that decodes the cartridges' music and the module files is not in the tree, so a
 * track is silence that the mixer (SoundMixer) pulls as it plays, and then finishes.
 */
public abstract class SilentTrack extends TimedSound {
   /** Forced choice: the tree gives no track lengths; a stand-in track is 2 s of silence. */
   public static final int LENGTH = 2 * TimedSound.bufferRate;
   /** The frames of silence not yet pulled. */
   public int remaining = LENGTH;

   public SilentTrack(byte format, short code, SoundChannel channel) {
      super(format, code, channel);
   }

   /** Puts up to requestedSamples frames of silence (16-bit stereo) into the buffer. */
   @Override
   public final int readSamples(ByteBuffer buffer, int requestedSamples) {
      int frames = Math.min(requestedSamples, remaining);
      for (int i = 0; i < frames * 2; i++) {
         buffer.putShort((short) 0);
      }
      remaining -= frames;
      return frames;
   }

   @Override
   public final boolean isFinished() {
      return remaining == 0;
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
