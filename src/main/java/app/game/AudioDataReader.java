/*
 * Decodes a stream of compressed audio frames into raw sample bytes and gives the whole result to
 * the SoundSource base in one upload. All input is read up front. The first frame fixes the sample
 * rate and channel count. Each frame's decoded samples pass through a ring buffer and are appended
 * to a growing byte array. That array is uploaded once the stream reports no more frames. Nothing
 * is decoded when the engine is disabled.
 */
package app.game;

import java.io.ByteArrayOutputStream;

public final class AudioDataReader extends SoundSource {
   public AudioDataReader(AudioEngine config, DataReader source) {
      super(config);
      if (!config.disabled) {
         ByteArrayOutputStream output = new ByteArrayOutputStream(4096);
         BitStream stream = new BitStream(source.read());
         StreamProcessor processor = new StreamProcessor();
         ByteRingBuffer buffer = null;
         // -1 means no frame has been seen yet; a stream with no frames uploads an empty array
         // with these values.
         int sampleRate = -1;
         int channels = -1;

         try {
            while(true) {
               MpegHeader header;
               MpegHeader current = header = stream.readFrame();
               if (header == null) {
                  stream.close();
                  this.uploadBuffer(output.toByteArray(), channels, sampleRate);
                  return;
               }

               // The output buffer is created from the first frame's channel mode.
               byte channelCount;
               if (buffer == null) {
                  // Mode 3 is decoded as one channel; every other mode is decoded as two.
                  if (current.mode() == 3) {
                     channelCount = 1;
                  } else {
                     channelCount = 2;
                  }

                  buffer = new ByteRingBuffer(channelCount);
                  processor.setOutput(buffer);
                  sampleRate = current.sampleRate();
                  channels = channelCount;
               }

               try {
                  // A frame that fails to decode is skipped, but whatever the processor already
                  // wrote to the buffer is still copied below.
                  processor.process(stream, current);
               } catch (Exception ignored) {
                  ;
               }

               stream.closeFrame();
               // resetOffsets supplies the count of pending bytes and rewinds the buffer, so each
               // frame's samples are appended once.
               output.write(buffer.getBuffer(), 0, buffer.resetOffsets());
            }
         } catch (Throwable e) {
            // Any failure in the loop is rethrown unchecked with the cause attached.
            throw new GameRuntimeException("Error reading audio data.", e);
         }
      }
   }
}
