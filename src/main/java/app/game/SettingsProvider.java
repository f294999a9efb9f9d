/*
 * Interface for types that supply a settings Widget through getSettings.
 */
package app.game;

public interface SettingsProvider {
   Widget getSettings();
}
