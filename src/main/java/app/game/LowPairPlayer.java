package app.game;

/**
 * Stand-in for the native player of a GBA cartridge's music (formats 0 and 1): the native sound
 * library is not in the tree, so it plays the track as silence and finishes (SilentTrack).
 */
public final class LowPairPlayer extends SilentTrack {
   public LowPairPlayer(byte format, short code, SoundChannel channel) {
      super(format, code, channel);
   }
}
