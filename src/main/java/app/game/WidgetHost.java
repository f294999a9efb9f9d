package app.game;

/**
 * The audio: audio devices (getChild, by sampling rate), sounds (load), music (createPlayer), a
 * per-frame update and disposal. AudioEngine plays through OpenAL; DefaultUiFactory is silent.
 */
public interface WidgetHost {
   ResumableStage getChild(int samplingRate);

   Timeline load(DataReader file);

   SoundPlayer createPlayer(DataReader file);

   void update();

   void dispose();
}
