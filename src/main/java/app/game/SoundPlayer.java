/*
 * Controls one playing sound: pause, resume, stop, looping, volume, two-value position and
 * release.
 */
package app.game;

public interface SoundPlayer extends Releasable {
   void pause();

   void resume();

   void stop();

   boolean isPlaying();

   void setLooping(boolean looping);

   void setVolume(float volume);

   void setPosition(float first, float second);

   @Override
   void dispose();
}
