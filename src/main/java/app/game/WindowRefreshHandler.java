/*
 * On each GLFW window refresh callback, posts a SelectionNotifier task to the wrapped window
 * context; the window handle argument is ignored.
 */
package app.game;

import org.lwjgl.glfw.GLFWWindowRefreshCallback;

public final class WindowRefreshHandler extends GLFWWindowRefreshCallback {

    public final WindowContext  window;

    public WindowRefreshHandler(WindowContext wr) {
        this.window = wr;
    }

    @Override
    public void invoke(long windows) {
        this.window.postTask(new SelectionNotifier(this));
    }

}
