/*
 * Abstract source of PixmapTexture tiles, with an index range defaulting to 0..1 and a default
 * index of 1.
 */
package app.game;

public abstract class TileSet {
   
   public byte minIndex = 0;
   public byte maxIndex = 1;
   public byte defaultIndex = 1;
   
   public abstract PixmapTexture getTile(final int index);

   /**
    * These four accessors only delegate to getTile, and setFrame changes no state.
    */
   public final PixmapTexture getFrame(int index) { return getTile(index); }
   public final PixmapTexture get(int index) { return getTile(index); }
   public final PixmapTexture setFrame(int index) { return getTile(index); }
   public final PixmapTexture variant(int index) { return getTile(index); }
   
   public abstract byte getKind();
   
   public abstract boolean isBlocked(final int index);
   
   public abstract PixmapTexture[] getTiles();
}
