/*
 * Abstract handler; each subclass acts on the Renderer2 passed to handle.
 */
package app.game;

public abstract class EventHandler2
{
	public EventHandler2()
	{
		super();
	}

	public abstract void handle(Renderer2 controller);
}
