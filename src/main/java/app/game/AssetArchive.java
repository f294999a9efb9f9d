package app.game;

import java.nio.ByteBuffer;

/**
 * Base of the map-cache archives that AssetArchiveRegistry keeps by slot: slot 2 reads the cartridge
 * manager's archiveSource, slot 3 its cacheSource. load() maps the source into buffer and sets
 * ready; the lookups give null until then.
 */
public abstract class AssetArchive {
   public final DataReader source;
   public ByteBuffer buffer;
   public boolean ready;

   /** maxSize is the largest source the subclass's load accepts. */
   public AssetArchive(int maxSize, byte slot) {
      this.source = slot == 2 ? Game2.cartridges.archiveSource : Game2.cartridges.cacheSource;
   }

   public abstract Actor findEntry(int id, BaseTextureCache renderer);

   public abstract Actor findEntryByKind(SceneKind kind, int group, int key, TileTextureCache registry);

   public abstract boolean load();

   public final boolean isReady() {
      return this.ready;
   }
}
