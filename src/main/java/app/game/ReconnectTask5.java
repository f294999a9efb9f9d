package app.game;

/**
 * Calls clearValue on the given editor when run.
 */
public final class ReconnectTask5 implements Runnable
{
    public final NumberSpinnerEditor connection;

    public ReconnectTask5(final NumberSpinnerEditor connection) {
        this.connection = connection;
    }

    @Override
    public final void run() {
        this.connection.clearValue();
    }
}
