/*
 * Disposes the LayerBuilder passed as the job whether the observed work succeeds or fails; a job
 * of any other type throws ClassCastException.
 */
package app.game;

public final class DisposeHandler implements ObserverCallback
{
	@Override
	public void onFailure(Object job)
	{
		app.game.LayerBuilder builder = (app.game.LayerBuilder)job;
		builder.dispose(); // free
	}

	@Override
	public void onSuccess(Object job)
	{
		app.game.LayerBuilder builder = (app.game.LayerBuilder)job;
		builder.dispose(); // free
	}
}
