/*
 * Passes each received string to the shared timer's record method.
 */
package app.game;

public final class LogListener implements StringListener
{
    @Override
    public final void onValue(String value)
    {
        GameContext2.timer.record(value);
    }
}
