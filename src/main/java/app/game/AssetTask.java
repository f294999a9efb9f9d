package app.game;

/** The loading of one asset: its reference, the loader for its type and how far it has got. */
public final class AssetTask {
   public final AssetCache manager;
   public final AssetRef descriptor;
   public final DependencyProviderBase loader;
   public boolean cancelled;
   public boolean dependenciesLoaded;
   public boolean asyncDone;
   public ObjectList dependencies;

   public AssetTask(AssetCache manager, AssetRef descriptor, DependencyProviderBase loader) {
      this.manager = manager;
      this.descriptor = descriptor;
      this.loader = loader;
   }

   /** Drops every reference whose path and type an earlier one in the list already has. */
   public static void removeDuplicates(ObjectList refs) {
      for (int i = 0; i < refs.size; i++) {
         AssetRef first = (AssetRef) refs.get(i);
         for (int j = refs.size - 1; j > i; j--) {
            AssetRef other = (AssetRef) refs.get(j);
            if (first.type == other.type && first.path.equals(other.path)) {
               refs.removeIndex(j);
            }
         }
      }
   }
}
