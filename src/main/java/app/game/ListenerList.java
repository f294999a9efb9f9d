package app.game;

/**
 * An actor's listeners. fireEvent raises iterationDepth before running them and calls
 * endIteration after.
 */
public final class ListenerList extends ObjectList<Object> {
   public int iterationDepth;

   public ListenerList(int capacity) {
      super(true, capacity);
   }

   public void endIteration() {
      if (this.iterationDepth == 0) {
         throw new IllegalStateException("endIteration called before an iteration began.");
      }
      this.iterationDepth--;
   }
}
