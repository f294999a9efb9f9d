/*
 * Wraps libGDX's OggInputStream, passing both constructors straight to it and exposing its
 * end-of-stream flag and channel count under other names.
 */
package app.game;

import java.io.InputStream;

import com.badlogic.gdx.backends.lwjgl3.audio.OggInputStream;

/**
 * Decodes an Ogg Vorbis stream to 16-bit PCM (libGDX's OggInputStream).
 */
public final class ChunkedStream extends OggInputStream {
   public ChunkedStream(InputStream input) {
      super(input);
   }

   /**
    * The previous stream is handed to the base decoder unchanged.
    */
   public ChunkedStream(InputStream input, ChunkedStream previous) {
      super(input, previous);
   }

   public final boolean isEof() {
      return atEnd();
   }

   public final int getChannelCount() {
      return getChannels();
   }
}
