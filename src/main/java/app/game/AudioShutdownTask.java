package app.game;

public final class AudioShutdownTask implements Runnable
{
    @Override
    public void run()
    {
        // The loader flag is cleared even when there is no timer.
        if (Game2.timer != null) Game2.timer.release();
        GameContext2.loader.running = false;
    }
}
