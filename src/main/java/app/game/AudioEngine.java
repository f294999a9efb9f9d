package app.game;

import java.nio.ByteBuffer;
import java.nio.IntBuffer;

import com.badlogic.gdx.utils.IntArray;
import com.badlogic.gdx.utils.IntMap;
import com.badlogic.gdx.utils.LongMap;

import org.lwjgl.openal.AL;
import org.lwjgl.openal.AL10;
import org.lwjgl.openal.ALC;
import org.lwjgl.openal.ALC10;
import org.lwjgl.openal.ALCCapabilities;

/**
 * The OpenAL audio: a pool of sources shared by the sounds (SoundSource) and music, with sound ids
 * for the sources playing sounds. Without a device, or when disabled by the configuration, it is
 * disabled and sounds stay silent. Sounds and music are read as Ogg Vorbis.
 */
public final class AudioEngine implements WidgetHost {
   public boolean disabled;
   public final int bufferSize;
   public final int bufferCount;
   public long device;
   public long context;
   /** The sources that sounds and devices can take. */
   public final IntArray pool = new IntArray(false, 16);
   public final IntMap<Long> sourceIds = new IntMap<>();
   public final LongMap<Integer> sourcesById = new LongMap<>();
   public long nextSoundId;
   /** The sounds played last, so that the oldest can be stopped when no source is free. */
   public final SoundSource[] sources;
   public int cursor = -1;

   public AudioEngine(boolean disable, int simultaneousSources, int bufferSize, int bufferCount) {
      this.bufferSize = bufferSize;
      this.bufferCount = bufferCount;
      this.sources = new SoundSource[simultaneousSources];
      if (disable || (device = ALC10.alcOpenDevice((ByteBuffer) null)) == 0L) {
         disabled = true;
         return;
      }
      ALCCapabilities capabilities = ALC.createCapabilities(device);
      context = ALC10.alcCreateContext(device, (IntBuffer) null);
      if (context == 0L || !ALC10.alcMakeContextCurrent(context)) {
         if (context != 0L) {
            ALC10.alcDestroyContext(context);
         }
         ALC10.alcCloseDevice(device);
         disabled = true;
         return;
      }
      AL.createCapabilities(capabilities);
      AL10.alGetError();
      for (int i = 0; i < simultaneousSources; i++) {
         int source = AL10.alGenSources();
         if (AL10.alGetError() != AL10.AL_NO_ERROR) {
            break;
         }
         pool.add(source);
      }
   }

   /**
    * Takes a source that is not playing: music keeps it (until it gives it back to the pool), a
    * sound gets a new sound id for it. -1 when every source is busy.
    */
   public final int acquireSource(boolean music) {
      if (disabled) {
         return 0;
      }
      for (int i = 0; i < pool.size; i++) {
         int source = pool.get(i);
         int state = AL10.alGetSourcei(source, AL10.AL_SOURCE_STATE);
         if (state != AL10.AL_PLAYING && state != AL10.AL_PAUSED) {
            Long oldId = sourceIds.remove(source);
            if (oldId != null) {
               sourcesById.remove(oldId);
            }
            if (music) {
               pool.removeIndex(i);
            } else {
               long id = nextSoundId++;
               sourceIds.put(source, id);
               sourcesById.put(id, source);
            }
            AL10.alSourceStop(source);
            AL10.alSourcei(source, AL10.AL_BUFFER, 0);
            AL10.alSourcef(source, AL10.AL_GAIN, 1);
            AL10.alSourcef(source, AL10.AL_PITCH, 1);
            AL10.alSource3f(source, AL10.AL_POSITION, 0, 0, 1f);
            return source;
         }
      }
      return -1;
   }

   @Override
   public final ResumableStage getChild(int samplingRate) {
      return new AudioStream(this, samplingRate, false, bufferSize, bufferCount);
   }

   @Override
   public final Timeline load(DataReader file) {
      return new StreamedResourceLoader(this, file);
   }

   @Override
   public final SoundPlayer createPlayer(DataReader file) {
      return new DecodedMusic(this, file);
   }

   @Override
   public final void update() {
   }

   @Override
   public final void dispose() {
      if (disabled) {
         return;
      }
      for (int i = 0; i < pool.size; i++) {
         int source = pool.get(i);
         if (AL10.alGetSourcei(source, AL10.AL_SOURCE_STATE) != AL10.AL_STOPPED) {
            AL10.alSourceStop(source);
         }
         AL10.alDeleteSources(source);
      }
      sourceIds.clear();
      sourcesById.clear();
      ALC10.alcMakeContextCurrent(0L);
      ALC10.alcDestroyContext(context);
      ALC10.alcCloseDevice(device);
   }
}
