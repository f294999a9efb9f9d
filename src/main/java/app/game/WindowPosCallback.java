/*
 * GLFW window-move callback that stores the new position in KeyBindings and flags it changed, but
 * only when the position differs.
 */
package app.game;

import org.lwjgl.glfw.GLFWWindowPosCallback;

public final class WindowPosCallback extends GLFWWindowPosCallback {

	public WindowPosCallback() {
	}

	@Override
	public final void invoke(long window, int x, int y) {
		if (KeyBindings.windowX != x || KeyBindings.windowY != y) {
			KeyBindings.windowX = x;
			KeyBindings.windowY = y;
			KeyBindings.changed = true;
		}
	}
}
