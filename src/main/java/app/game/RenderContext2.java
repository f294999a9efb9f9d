package app.game;

/**
 * Callbacks for creating (show), resizing, pausing, rendering, resuming and disposing a render context.
 */
public interface RenderContext2
	{
	void show();

	void resize(int width, int height);

	void pause();

	void render();

	void resume();

	void dispose();
	}
