/*
 * GLFW window-focus callback that does not act inline; it posts each focus change to the window
 * context as a PauseToggleTask.
 */
package app.game;

import org.lwjgl.glfw.GLFWWindowFocusCallback;

public final class WindowFocusListener extends GLFWWindowFocusCallback {
	public final WindowContext screen;

	public WindowFocusListener(WindowContext screen) {
		this.screen = screen;
	}

	@Override
	public void invoke(long id, boolean focused) {
		this.screen.postTask(new PauseToggleTask(this, focused));
	}

}
