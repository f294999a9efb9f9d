/*
 * Audio player that can also report whether it has finished.
 */
package app.game;

public interface DoneCheckable extends AudioPlayer {
   boolean isDone();
}
