package app.game;

/**
 * A piece of music: play control, looping, volume and pan (setPosition's x; y is unused).
 */
public interface MediaPlayer {
   void pause();

   void resume();

   void stop();

   boolean isPlaying();

   void setLooping(boolean looping);

   void setVolume(float volume);

   void setPosition(float x, float y);

   void dispose();
}
