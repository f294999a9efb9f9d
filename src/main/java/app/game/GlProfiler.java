package app.game;

import com.badlogic.gdx.graphics.profiling.GLErrorListener;
import com.badlogic.gdx.math.FloatCounter;

/**
 * The debug GL profiler of a window's graphics: interceptor counts the GL calls (CheckedGl) once
 * initGraphics has put it in place of the graphics' GL (enabled).
 */
public final class GlProfiler {
   public final GlWindowDisplay graphics;
   public final CheckedGl interceptor;
   public boolean enabled;
   /** Told of each GL error the interceptor drains. */
   public GLErrorListener errorListener = GLErrorListener.LOGGING_LISTENER;
   /** The vertex (index) count of each draw call. */
   public final FloatCounter vertexCount = new FloatCounter(0);

   public GlProfiler(GlWindowDisplay graphics) {
      this.graphics = graphics;
      this.interceptor = new CheckedGl(this, graphics.gl30 != null ? graphics.gl30 : (BufferWriter) graphics.gl);
   }
}
