package app.game;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;

/**
 * The mixer of the sound manager's timed sounds (SoundManager.active), run on NativeSupport's
 * thread, which it hands itself again after each block. A block is TimedSound.sampleRate (960)
 * frames of 16-bit stereo at TimedSound.bufferRate (48 kHz): each active sound's samples
 * (readSamples) are scaled by its volume and, while it fades (setMuted(true)), by the part of its
 * 450 ms fade still to run; the sum goes to the app's audio stream (AudioStream). A sound that has
 * finished, or whose fade has ended, is released and its finish callback (postTask) is handed to
 * the app: playBackground starts the next track from it. Without an audio device the mixer stops
 * and every sound stays silent.
 */
public final class SoundMixer implements Runnable {
   public static final Logger2 logger = LoggerFactory.getLogger(SoundMixer.class);
   public final SoundManager manager;
   /** The app's audio stream, opened on the first block. */
   public ResumableStage stream;
   /** The block written last, interleaved left and right. */
   public final short[] block = new short[TimedSound.sampleRate * 2];
   public final ByteBuffer samples = ByteBuffer.allocate(TimedSound.sampleRate * 4).order(ByteOrder.LITTLE_ENDIAN);
   public final float[] sum = new float[TimedSound.sampleRate * 2];

   public SoundMixer(SoundManager manager) {
      this.manager = manager;
   }

   /** One block: mixed, written to the stream (which waits while its buffers are full), then the next. */
   @Override
   public void run() {
      if (stream == null) {
         WidgetHost audio = GameContext2.input;
         if (audio == null) {
            // The app and its audio are not made yet.
            try {
               Thread.sleep(20L);
            } catch (InterruptedException e) {
               return;
            }
            NativeSupport.work.add(this);
            return;
         }
         if (!(audio instanceof AudioEngine) || ((AudioEngine) audio).disabled) {
            logger.info("No audio device: sounds stay silent");
            return;
         }
         stream = audio.getChild(TimedSound.bufferRate);
      }
      mix();
      stream.writeSamples(block.length, block);
      NativeSupport.work.add(this);
   }

   /** Mixes the next block of the active sounds into block, and releases the ones that have ended. */
   public void mix() {
      ArrayList<TimedSound> playing;
      synchronized (manager.lock) {
         playing = new ArrayList<>(manager.active);
      }
      java.util.Arrays.fill(sum, 0.0F);
      long now = System.currentTimeMillis();
      for (TimedSound sound : playing) {
         float gain = sound.volume;
         boolean faded = false;
         if (sound.fading) {
            faded = now >= sound.fadeEnd;
            gain *= faded ? 0.0F : (float) (sound.fadeEnd - now) / (sound.fadeEnd - sound.fadeStart);
         }
         samples.clear();
         int frames = sound.disposed ? 0 : sound.readSamples(samples, TimedSound.sampleRate);
         for (int i = 0; i < frames * 2; i++) {
            sum[i] += samples.getShort(i * 2) * gain;
         }
         if (faded || sound.disposed || sound.isFinished()) {
            release(sound);
         }
      }
      for (int i = 0; i < block.length; i++) {
         block[i] = (short) Math.max(Short.MIN_VALUE, Math.min(Short.MAX_VALUE, Math.round(sum[i])));
      }
   }

   /** Takes an ended sound off the active list, releases it and hands the app its finish callback. */
   public void release(TimedSound sound) {
      synchronized (manager.lock) {
         manager.active.remove(sound);
      }
      sound.setMuted(false);
      Runnable callback = sound.finishedCallback;
      if (callback != null) {
         sound.finishedCallback = null;
         GameContext2.loader.post(callback);
      }
   }
}
