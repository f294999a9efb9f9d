package app.game;

import java.util.HashMap;

/**
 * Loads assets by name through the loader set for their type and keeps them, so each is loaded
 * once. An asset's dependencies are loaded before it.
 */
public class AssetCache {
   private final HashMap<Class<?>, DependencyProviderBase> loaders = new HashMap<>();
   private final HashMap<String, Object> assets = new HashMap<>();

   public synchronized void setLoader(Class<?> type, DependencyProviderBase loader) {
      this.loaders.put(type, loader);
   }

   /** The asset of this type at fileName, loaded first if it is not loaded yet. */
   public synchronized Object load(Class<?> type, String fileName) {
      return load(new AssetRef(fileName, type));
   }

   /** Loads each dependency that parentName declared, before the parent itself goes on. */
   public synchronized void injectDependencies(String parentName, ObjectList dependencies) {
      for (int i = 0; i < dependencies.size; i++) {
         load((AssetRef) dependencies.get(i));
      }
   }

   private Object load(AssetRef ref) {
      Object asset = this.assets.get(ref.path);
      if (asset != null) {
         return asset;
      }
      DependencyProviderBase loader = this.loaders.get(ref.type);
      if (loader == null) {
         throw new GameRuntimeException("No loader for type: " + ref.type.getSimpleName());
      }
      DataReader file = ref.source != null ? ref.source : (ref.source = loader.resolve(ref.path));
      if (loader instanceof AbstractHandler) {
         ObjectList dependencies = loader.getDependencies(ref.path, file, ref.loader);
         if (dependencies != null) {
            AssetTask.removeDuplicates(dependencies);
            injectDependencies(ref.path, dependencies);
         }
         asset = ((AbstractHandler) loader).handle(this, ref.path, file, ref.loader);
      } else {
         // The first step stops after handing over the dependencies; the second one, with them
         // loaded, runs the asynchronous part.
         AssetTask task = new AssetTask(this, ref, loader);
         LoadTask step = new LoadTask(task);
         step.call();
         if (!task.asyncDone) {
            task.dependenciesLoaded = true;
            step.call();
         }
         asset = ((ResourceLoaderBase) loader).loadSync(this, ref.path, file, ref.loader);
      }
      if (asset == null) {
         throw new GameRuntimeException("Couldn't load asset: " + ref.path);
      }
      this.assets.put(ref.path, asset);
      return asset;
   }
}
