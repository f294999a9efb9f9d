package app.game;

import java.util.function.Predicate;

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

   /**
    * Which devices the client takes (SettingsScreen sets it again after the settings are saved).
    * Neither audio host in the tree keeps such a filter, so the call changes nothing.
    */
   default void setListener(Predicate<DeviceType> accepts) {
   }
}
