package app.game;

/**
 * An archive of graphic sections and the table archive that goes with it. TextureRebuilder reads a
 * backdrop's tiles, samples and palette from consecutive sections of the archive.
 */
public final class AtlasBuilder {
   public final PendingState2 archive;
   public final PendingState2 table;

   public AtlasBuilder(PendingState2 archive, PendingState2 table) {
      this.archive = archive;
      this.table = table;
   }
}
