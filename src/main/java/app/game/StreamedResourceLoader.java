/*
 * Sound source that reads the whole stream into memory and uploads it with the stream's channel
 * count and sample rate. It skips all work when the audio engine is disabled.
 */
package app.game;

import java.io.ByteArrayOutputStream;
import lombok.SneakyThrows;

public final class StreamedResourceLoader extends SoundSource {
   @SneakyThrows
   public StreamedResourceLoader(AudioEngine spec, DataReader reader) {
      super(spec);
      // A disabled engine leaves the source without uploaded data.
      if (!spec.disabled) {
         ChunkedStream input = null;

         try {
            input = new ChunkedStream(reader.read());
            ByteArrayOutputStream output = new ByteArrayOutputStream(4096);
            byte[] buffer = new byte[2048];

            int count;
            // Reading stops at end of stream or on -1, whichever comes first. Each chunk is at
            // most 2048 bytes.
            while(!input.isEof() && (count = input.read(buffer)) != -1) {
               output.write(buffer, 0, count);
            }

            this.uploadBuffer(output.toByteArray(), input.getChannelCount(), input.getSampleRate());
         } finally {
            // The stream is closed even if reading or the upload throws.
            StreamUtils.closeQuietly(input);
         }
      }
   }
}
