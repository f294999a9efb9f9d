/*
 * Runnable that, when run, calls clearValue() on the NumberSpinnerEditor it was built with.
 */
package app.game;

public final class SpinnerClearTask implements Runnable
{
    public final NumberSpinnerEditor connection;

    public SpinnerClearTask(final NumberSpinnerEditor connection) {
        this.connection = connection;
    }

    @Override
    public final void run() {
        this.connection.clearValue();
    }
}
