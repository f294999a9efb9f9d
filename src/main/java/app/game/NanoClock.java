/*
 * Holds timing and input-buffer state; nowNanos turns GLFW's seconds since initialization into
 * whole nanoseconds.
 */
package app.game;

import org.lwjgl.glfw.GLFW;

public final class NanoClock {
   public long lastTime = 0L;
   public boolean paused = false;
   public RingBuffer pressed = new RingBuffer();
   public RingBuffer released = new RingBuffer();

   public static long nowNanos() {
      return (long)(GLFW.glfwGetTime() * 1.0E9D);
   }
}
