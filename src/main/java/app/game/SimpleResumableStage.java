package app.game;

/**
 * The audio device of disabled audio: samples written to it are dropped.
 */
public final class SimpleResumableStage implements ResumableStage {
   @Override
   public final void writeSamples(int numSamples, short[] samples) {
   }

   @Override
   public final void advance() {
   }

   @Override
   public final void resume() {
   }

   @Override
   public final void dispose() {
   }
}
