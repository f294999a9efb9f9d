/*
 * Task poster that exposes a settable value along with a limit and a score.
 */
package app.game;

public interface ScoreSource
extends TaskPoster {
    public int getValue();

    public int getLimit();

    public int getScore();

    public void setValue(int value);
}
