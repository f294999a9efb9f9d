/*
 * Decodes a whole audio stream into PCM once, uploads it into one OpenAL buffer and plays it on a
 * pooled source that is taken only on the first resume and handed back on stop. Looping, volume
 * and pan are kept in fields, so a change made while no source is held is applied when one is
 * acquired. When the engine is disabled nothing is decoded and no method touches OpenAL.
 */
package app.game;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import org.lwjgl.openal.AL10;

/**
 * Music decoded whole into one OpenAL buffer and played on a source of its own.
 */
public final class DecodedMusic implements SoundPlayer {
   public final AudioEngine audio;
   public int bufferId = -1;
   public int sourceId = -1;
   public boolean looping;
   public float volume = 1;
   public float pan;

   public DecodedMusic(AudioEngine audio, DataReader file) {
      this.audio = audio;
      // With bufferId left at -1, resume returns at once, so the music stays silent.
      if (audio.disabled) {
         return;
      }
      try (ChunkedStream input = new ChunkedStream(file.read())) {
         ByteArrayOutputStream output = new ByteArrayOutputStream(4096);
         byte[] chunk = new byte[2048];
         int count;
         while (!input.isEof() && (count = input.read(chunk)) != -1) {
            output.write(chunk, 0, count);
         }
         byte[] pcm = output.toByteArray();
         // OpenAL is given a direct buffer in native byte order.
         ByteBuffer data = ByteBuffer.allocateDirect(pcm.length).order(ByteOrder.nativeOrder());
         data.put(pcm).flip();
         bufferId = AL10.alGenBuffers();
         // The samples are taken as 16-bit: two or more channels upload as stereo, one as mono.
         AL10.alBufferData(bufferId, input.getChannelCount() > 1 ? AL10.AL_FORMAT_STEREO16 : AL10.AL_FORMAT_MONO16,
               data.asShortBuffer(), input.getSampleRate());
      }
   }

   /**
    * Starts the music from where it stands (the start, after stop).
    */
   public final void resume() {
      if (audio.disabled || bufferId == -1) {
         return;
      }
      if (sourceId == -1) {
         // With no source to be had, nothing plays; a later resume tries again.
         if ((sourceId = audio.acquireSource(true)) == -1) {
            return;
         }
         AL10.alSourcei(sourceId, AL10.AL_BUFFER, bufferId);
         AL10.alSourcei(sourceId, AL10.AL_LOOPING, looping ? AL10.AL_TRUE : AL10.AL_FALSE);
         AL10.alSourcef(sourceId, AL10.AL_GAIN, volume);
         AL10.alSource3f(sourceId, AL10.AL_POSITION, pan, 0, 1);
      }
      AL10.alSourcePlay(sourceId);
   }

   public final void pause() {
      if (sourceId != -1) {
         AL10.alSourcePause(sourceId);
      }
   }

   /**
    * Stops the music and gives its source back to the pool.
    */
   public final void stop() {
      if (sourceId != -1) {
         AL10.alSourceStop(sourceId);
         // Detaching the buffer means the pooled source no longer refers to it, whoever takes that
         // source next.
         AL10.alSourcei(sourceId, AL10.AL_BUFFER, 0);
         audio.pool.add(sourceId);
         sourceId = -1;
      }
   }

   public final boolean isPlaying() {
      return sourceId != -1 && AL10.alGetSourcei(sourceId, AL10.AL_SOURCE_STATE) == AL10.AL_PLAYING;
   }

   public final void setLooping(boolean looping) {
      this.looping = looping;
      if (sourceId != -1) {
         AL10.alSourcei(sourceId, AL10.AL_LOOPING, looping ? AL10.AL_TRUE : AL10.AL_FALSE);
      }
   }

   public final void setVolume(float volume) {
      this.volume = volume;
      if (sourceId != -1) {
         AL10.alSourcef(sourceId, AL10.AL_GAIN, volume);
      }
   }

   public final void setPosition(float x, float y) {
      this.pan = x;
      if (sourceId != -1) {
         AL10.alSource3f(sourceId, AL10.AL_POSITION, x, 0, 1);
      }
   }

   public final void dispose() {
      // Stopping first frees the source, so the buffer is attached to none when it is deleted.
      stop();
      if (bufferId != -1) {
         AL10.alDeleteBuffers(bufferId);
         bufferId = -1;
      }
   }
}
