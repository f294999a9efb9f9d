/*
 * Decodes a WAV file into one audio buffer at construction; play then starts it with whatever
 * volume, pan and pitch the fields hold at that moment.
 */
package app.game;

import java.io.ByteArrayOutputStream;

import com.badlogic.gdx.backends.lwjgl3.audio.Wav.WavInputStream;

import lombok.SneakyThrows;

/**
 * One play of a PCM WAV file (libGDX's WavInputStream reads it) with its own volume, pan and
 * pitch, set before play().
 */
public final class SoundInstance extends SoundSource {
   public float volume = 1.0F;
   public float pan;
   public float pitch = 1.0F;
   public boolean playing;

   @SneakyThrows
   public SoundInstance(DataReader file, AudioEngine engine) {
      super(engine);
      // With audio disabled nothing is read and no buffer is uploaded.
      if (engine.disabled) {
         return;
      }
      WavInputStream input = null;
      try {
         input = new WavInputStream(file);
         // Presized to the data length the header declares, clamped at zero because a negative
         // size would throw.
         ByteArrayOutputStream output = new ByteArrayOutputStream(Math.max(input.dataRemaining, 0));
         byte[] buffer = new byte[2048];
         int count;
         // Copies 2048 bytes at a time until read returns zero or -1.
         while ((count = input.read(buffer)) > 0) {
            output.write(buffer, 0, count);
         }
         this.uploadBuffer(output.toByteArray(), input.channels, input.sampleRate);
      } finally {
         // Runs even when reading throws.
         StreamUtils.closeQuietly(input);
      }
   }

   public final void setPitch(float pitch) {
      this.pitch = pitch;
   }

   public final void play() {
      this.computeDelay(this.volume, this.pitch, this.pan);
      this.playing = true;
   }
}
