package app.game;

public final class StateHolder4 {
   public ObjectList buffer;
   public boolean dirty;

   public StateHolder4() {
      // The buffer starts empty and dirty starts false.
      this.buffer = new ObjectList();
   }
}
