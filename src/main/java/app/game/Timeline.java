/*
 * A releasable clock that reports elapsed time, computes delays, stops, restarts, disposes and
 * toggles animations by id.
 */
package app.game;

public interface Timeline extends Releasable {
    long getElapsedTime();
    long computeDelay(float i0, float i1, float offset);
    void stop();
    void restart();

    @Override
    void dispose();

    void setActive(long animId, boolean active);
}
