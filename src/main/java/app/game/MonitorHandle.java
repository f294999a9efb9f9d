package app.game;

/**
 * A GLFW monitor; pointer is its GLFW handle.
 */
public final class MonitorHandle extends Label2 {
   public final long pointer;

   public MonitorHandle(long pointer, int virtualX, int virtualY, String name) {
      super(virtualX, virtualY, name);
      this.pointer = pointer;
   }
}
