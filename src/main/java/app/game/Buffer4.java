package app.game;

import java.util.Arrays;

import javazoom.jl.decoder.OutputBuffer;
import javazoom.jl.decoder.SynthesisFilter;

/**
 * One channel's 32 subband samples. flush runs them through the MPEG polyphase synthesis filter
 * (jlayer's) and appends the 32 PCM samples to that channel's place in the output buffer.
 */
public final class Buffer4 {
   public final float[] samples = new float[32];
   private final int channel;
   final SynthesisFilter filter;
   private final OutputBuffer pcm = new OutputBuffer(2, false);

   public Buffer4(int channel) {
      this.channel = channel;
      this.filter = new SynthesisFilter(channel, 32700.0F, null);
   }

   public void flush(ByteRingBuffer output) {
      this.filter.input_samples(this.samples);
      // Subbands without an allocation write nothing, so each frame slot starts from silence.
      Arrays.fill(this.samples, 0.0F);
      this.filter.calculate_pcm_samples(this.pcm);
      byte[] pcmBytes = this.pcm.getBuffer();
      // Samples are 16-bit little-endian, interleaved over output.capacity channels.
      for (int i = 0; i < 32; i++) {
         int at = output.offsets[this.channel];
         output.buffer[at] = pcmBytes[i * 4 + this.channel * 2];
         output.buffer[at + 1] = pcmBytes[i * 4 + this.channel * 2 + 1];
         output.offsets[this.channel] = at + output.capacity * 2;
      }
      this.pcm.reset();
   }
}
