package app.game;

/**
 * The GL call counts of the debug profiler (GlProfiler), kept by the GL wrapper that counts them.
 */
public abstract class CallCounter {
   public final GlProfiler state;
   public int calls;
   public int textureBindings;
   public int drawCalls;
   public int shaderSwitches;

   public CallCounter(GlProfiler state) {
      this.state = state;
   }
}
