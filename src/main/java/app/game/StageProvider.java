/*
 * Interface for types that hand out a Layout through getStage.
 */
package app.game;

public interface StageProvider {

    Layout getStage();
}
