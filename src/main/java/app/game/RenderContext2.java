package app.game;

/**
 * Callbacks for showing, resizing, hiding, preparing, resuming and disposing a render context.
 */
public interface RenderContext2
	{
	void show();

	void resize(int width, int height);

	void hide();

	void prepare();

	void resume();

	void dispose();
	}
