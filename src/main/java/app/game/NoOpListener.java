/*
 * Sound player whose methods all do nothing; it can be used wherever a player is required but no
 * sound should play.
 */
package app.game;

public final class NoOpListener implements SoundPlayer {
   @Override
   public final void pause() {
   }

   @Override
   public final void resume() {
   }

   @Override
   public final void stop() {
   }

   @Override
   public final boolean isPlaying() {
      // Always reports not playing, because nothing is ever started.
      return false;
   }

   @Override
   public final void setLooping(boolean looping) {
   }

   @Override
   public final void setVolume(float volume) {
   }

   @Override
   public final void setPosition(float x, float y) {
   }

   @Override
   public final void dispose() {
   }
}
