/*
 * Releases Game2.login when it is set, then stops the loader by clearing running.
 */
package app.game;

public final class AudioShutdownTask implements Runnable
{
    @Override
    public void run()
    {
        if (Game2.login != null) Game2.login.release();
        GameContext2.loader.running = false;
    }
}
