/*
 * GLFW iconify callback that posts a PauseTask carrying the iconified flag to the window context
 * instead of acting inside the callback.
 */
package app.game;

import org.lwjgl.glfw.GLFWWindowIconifyCallback;

public final class WindowIconifyListener extends GLFWWindowIconifyCallback {
	public final WindowContext handler;

	@Override
	public final void invoke(long j, boolean b) {
		this.handler.postTask(new PauseTask(this, b));
	}

	public WindowIconifyListener(WindowContext handler) {
		super();
		this.handler = handler;
	}
}
