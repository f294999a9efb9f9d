package app.game;

/**
 * The debug GL profiler of a window's graphics: interceptor counts the GL calls (CheckedGl) once
 * initGraphics has put it in place of the graphics' GL (enabled).
 */
public final class LayerState {
   public final GlWindowDisplay graphics;
   public final CheckedGl interceptor;
   public boolean enabled;

   public LayerState(GlWindowDisplay graphics) {
      this.graphics = graphics;
      this.interceptor = new CheckedGl(this, graphics.gl30 != null ? graphics.gl30 : (BufferWriter) graphics.gl);
   }
}
