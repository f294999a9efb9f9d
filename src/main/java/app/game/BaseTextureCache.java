/*
 * Abstract texture store that subclasses fill through layout, holding textures in a map plus an
 * optional shared list, and releasing all of them in dispose.
 */
package app.game;

import com.badlogic.gdx.graphics.Texture;

public abstract class BaseTextureCache
   implements TextureProvider, Releasable
{
   public ObjectHashMap textures;
   public ObjectList sharedTextures;
   public ObjectHashMap bufferA;
   public ObjectHashMap bufferB;
   public ObjectHashMap bufferC;
   public boolean initialized;
   public boolean disposed;
   public Tex0File layoutState;


   public BaseTextureCache()
   {
      this.textures = new ObjectHashMap();
      // Starts null; dispose skips the list while it is null.
      this.sharedTextures = null;
      this.bufferA = new ObjectHashMap(1);
      this.bufferB = new ObjectHashMap(1);
      this.bufferC = new ObjectHashMap(1);
      this.initialized = false;
      this.disposed = false;
   }

   /**
    * The mode value is not read; the only difference from the no-argument constructor is that
    * initialized starts true.
    */
   public BaseTextureCache(int mode)
   {
      this();
      this.initialized = true;
   }

   public abstract void layout(MapData2 set, Tex0File state);

   @Override
   public final void dispose()
   {
      // The flag is set before any texture is released; afterwards only the map is cleared, while
      // the shared list reference is kept.
      this.disposed = true;

      PooledIterator values = this.textures.values();
      while (values.hasNext())
      {
         ((Texture) values.next()).dispose();
      }

      if (this.sharedTextures != null)
      {
         EntryIterator3 iterator = this.sharedTextures.iterator();
         while (iterator.hasNext())
         {
            ((Texture) iterator.next()).dispose();
         }
      }

      this.textures.clear();
   }
}
