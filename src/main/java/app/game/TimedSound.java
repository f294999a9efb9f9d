/*
 * Abstract sound kept in the sound player's shared active list. initialize and resume add it under
 * the player's lock, skipping duplicates, and stop removes it. setMuted either disposes the sound
 * at once or starts a 450 ms fade. Subclasses supply samples, finished state and volume.
 */
package app.game;

import java.nio.ByteBuffer;

/**
 * Base for sounds that are mixed by the sound manager.
 */
public abstract class TimedSound implements AudioPlayer, Releasable {
   public static int sampleRate;
   public static int bufferRate;
   public byte priority;
   public short id;
   public SoundChannel category;
   public long startTime = 0;
   public boolean attached = false;
   public boolean disposed = false;
   public boolean fading = false;
   public long fadeStart;
   public long fadeEnd;
   public float volume = 0.0f;
   public Runnable finishedCallback = null;

   static {
      LoggerFactory.getLogger(TimedSound.class);
      sampleRate = 960;
      bufferRate = 48000;
   }

   public TimedSound(byte priority, short code, SoundChannel desc) {
      super();
      this.priority = priority;
      this.id = code;
      this.category = desc;
   }

   public abstract int readSamples(ByteBuffer buffer, int requestedSamples);

   public abstract boolean isFinished();

   @Override
   public abstract void setVolume(float vol);

   @Override
   public final void initialize() {
      synchronized (Game2.soundPlayer.lock) {
         if (!(Game2.soundPlayer.active.contains(this))) {
            Game2.soundPlayer.active.add(this);
         }
      }

      this.attached = true;
   }

   @Override
   public final void stop() {
      synchronized (Game2.soundPlayer.lock) {
         Game2.soundPlayer.active.remove(this);
      }

      this.attached = false;
   }

   @Override
   public final void resume() {
      synchronized (Game2.soundPlayer.lock) {
         if (!(Game2.soundPlayer.active.contains(this))) {
            Game2.soundPlayer.active.add(this);
         }
      }

      this.attached = true;
   }

   @Override
   public final boolean isReady() {
      // isReady and isLooping report disposed and fading, so a sound reads as ready only once it
      // has been disposed.
      return this.disposed;
   }

   @Override
   public final void setMuted(boolean value) {
      if (this.disposed) {
         return;
      }

      // setMuted(false), or any call while detached, disposes at once. It marks the sound
      // disposed, resumes the background for FANFARE sounds, leaves the active list and calls
      // dispose. Later calls return early.
      if (!value || !this.attached) {
         this.disposed = true;

         if (this.category == SoundChannel.FANFARE) {
            final SoundManager p = Game2.soundPlayer;

            if (p != null) {
               p.resumeBackground();
            }
         }

         synchronized (Game2.soundPlayer.lock) {
            Game2.soundPlayer.active.remove(this);
         }

         this.dispose();
         return;
      }

      // setMuted(true) on an attached sound starts the fade only once, and repeated calls keep the
      // first fadeStart and fadeEnd.
      if (this.fading) {
         return;
      }

      this.fading = true;
      this.fadeStart = System.currentTimeMillis();
      this.fadeEnd = System.currentTimeMillis() + 450L;
   }

   @Override
   public final byte getPriority() {
      return this.priority;
   }

   @Override
   public final boolean isLooping() {
      return this.fading;
   }

   @Override
   public final short getCode() {
      return this.id;
   }

   @Override
   public final void postTask(Runnable run) {
      // Only one callback is stored, so a second call replaces the first.
      this.finishedCallback = run;
   }
}
