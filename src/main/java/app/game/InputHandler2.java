/*
 * Declares handlers for key, typed-character, touch down, up and drag, mouse-move and scroll
 * input; touch events carry screen coordinates, a pointer index and a button.
 */
package app.game;

public interface InputHandler2
{
	public boolean keyDown(int keycode);
	
	public boolean keyUp(int keycode);
	
	public boolean charTyped(char character);
	
	public boolean touchDown(int screenX, int screenY, int pointer, int button);
	
	public boolean touchUp(int screenX, int screenY, int pointer, int button);
	
	public boolean touchDragged(int screenX, int screenY, int pointer);
	
	public boolean mouseMoved(int screenX, int screenY);
	
	public boolean scrolled(float amountX, float amountY);
}
