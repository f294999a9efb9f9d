package app.game;

/**
 * Every data accessor here throws unless a subclass overrides it. isLeaf depends only on being a
 * SimpleRomHandler.
 */
public abstract class Holder {
   public DataReader parent;

   public Holder(DataReader parent) {
      this.parent = parent;
   }

   public final DataReader getParent() {
      return this.parent;
   }

   public Bitmap createState() {
      throw new RuntimeException("Not Supported");
   }

   public final Bitmap toPixmap() { return this.createState(); }

   public boolean isLeaf() {
      return this instanceof SimpleRomHandler;
   }

   public int[] getValues() {
      throw new UnsupportedOperationException("Not supported");
   }

   public CachedTexture[] getChildArray() {
      throw new UnsupportedOperationException("Not supported");
   }

   public CachedTexture[] getChildArrayAt(byte row, byte column) {
      throw new UnsupportedOperationException("Not supported");
   }
}
