package app.game;

/**
 * Where the game session stands in its login; a new session starts at INITIAL.
 */
public enum LoginStage {
   INITIAL
}
