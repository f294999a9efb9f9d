package app.game;

/**
 * The GL call counts of the debug profiler (LayerState), kept by the GL wrapper that counts them.
 */
public abstract class CallCounter {
   public final LayerState state;
   public int calls;
   public int textureBindings;
   public int drawCalls;
   public int shaderSwitches;

   public CallCounter(LayerState state) {
      this.state = state;
   }
}
