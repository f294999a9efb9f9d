/*
 * Enumerates six play modes: forward or reversed once, plus four looping variants.
 */
package app.game;

public enum PlayMode {
  NORMAL,
  REVERSED,
  LOOP,
  LOOP_REVERSED,
  LOOP_PINGPONG,
  LOOP_RANDOM;
}
