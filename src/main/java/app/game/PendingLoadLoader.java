/*
 * Asset loader that decodes a Bitmap from the reader in loadAsync and holds it in pending until
 * loadSync hands it over. It declares no dependencies.
 */
package app.game;

public final class PendingLoadLoader extends ResourceLoaderBase {
   public Bitmap pending;

   public PendingLoadLoader(TargetResolver resolver) {
      super(resolver);
   }

   @Override
   public final Object loadSync(AssetCache cache, String fileName, DataReader reader, Resource context) {
      BattleUnitAction params = (BattleUnitAction)context;
      Bitmap loaded = this.pending;
      // Clearing the field passes ownership to the caller; a second loadSync without another
      // loadAsync returns null.
      this.pending = null;
      return loaded;
   }

   @Override
   public final void loadAsync(AssetCache cache, String fileName, DataReader reader, Resource context) {
      BattleUnitAction params = (BattleUnitAction)context;
      this.pending = null;
      // Decoding happens here, in the async step, so loadSync only returns the stored result.
      this.pending = new Bitmap(reader);
   }

   @Override
   public final ObjectList getDependencies(String fileName, DataReader reader, Resource context) {
      BattleUnitAction params = (BattleUnitAction)context;
      return null;
   }
}
