package app.game;

import org.lwjgl.glfw.GLFW;
import org.lwjgl.glfw.GLFWFramebufferSizeCallback;

public final class FramebufferResizeCallback extends GLFWFramebufferSizeCallback {

    public final GlWindowDisplay window;

    /**
     * GLFW framebuffer resize callback. The resize work is posted to the
     * loader queue; once the window is initialized it refreshes the shared
     * context references, makes the GL context current, resets the viewport,
     * resizes and flushes the render context and swaps buffers.
     */
    public FramebufferResizeCallback(GlWindowDisplay window) {
        super();
        this.window = window;
    }

    private void resizeInternal(int newW, int newH, long win) {
        window.refreshSize();
        // The size is refreshed even before initialization. Everything after it needs an
        // initialized window.
        if(!window.window.initialized) return;

        GlWindowDisplay glWin = window.window.session;
        GameContext2.network = glWin;
        BufferWriter rs = glWin.gl30;
        GameContext2.saveData = rs;
        // When the video surface is present it serves as both config and renderer; otherwise the
        // window's gl does.
        GlApi renderer = rs != null ? rs : glWin.gl;
        GameContext2.config = renderer;
        GameContext2.renderer = renderer;
        GameContext2.audio = window.window.inputState;
        // The context is made current here because this code runs on the loader queue, not on the
        // thread GLFW called from.
        GLFW.glfwMakeContextCurrent(window.window.windowHandle);
        window.gl.viewport(0, 0, newW, newH);
        window.window.renderContext.resize(window.getWidth(), window.getHeight());
        window.window.renderContext.render();

        // Buffers are swapped on the handle GLFW reported, while the context made current above
        // belongs to window.window.windowHandle.
        GLFW.glfwSwapBuffers(win);
    }

    @Override
    public final void invoke(long win, int newW, int newH) {
        // GLFW passes the new framebuffer size. The GL work is deferred to the loader queue with
        // that size captured.
        GameContext2.loader.post(() -> resizeInternal(newW, newH, win));
    }
}
