package app.game;

/**
 * Stand-in for the native player of a DS cartridge's sequenced music (formats 2 and 3): the native
 * sound library is not in the tree, so it plays the track as silence and finishes (SilentTrack).
 */
public final class HighPairPlayer extends SilentTrack {
   public final short jpnCode;

   public HighPairPlayer(byte format, short code, short jpnCode, SoundChannel channel) {
      super(format, code, channel);
      this.jpnCode = jpnCode;
   }
}
