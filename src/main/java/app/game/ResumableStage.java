package app.game;

/**
 * An audio device the game writes 16-bit samples to; it can be paused (advance) and resumed.
 */
public interface ResumableStage {
   void writeSamples(int numSamples, short[] samples);

   void advance();

   void resume();

   void dispose();
}
