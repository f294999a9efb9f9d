package app.game;

/**
 * Holds an ObjectList, created empty, and a dirty flag that starts false.
 */
public final class TextureAnimation {
   public ObjectList buffer;
   public boolean dirty;

   public TextureAnimation() {
      this.buffer = new ObjectList();
   }
}
