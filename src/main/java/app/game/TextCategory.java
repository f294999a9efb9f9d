package app.game;

/**
 * The two text archives of a cartridge: the messages (/a/0/0/2) and the storyline (/a/0/0/3).
 */
public enum TextCategory {
   MESSAGES,
   STORYLINE
}
