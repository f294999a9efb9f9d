package app.game;

/** An asset loader that does all its work in one call on the loading thread. */
public abstract class AbstractHandler extends DependencyProviderBase {
   public AbstractHandler(TargetResolver resolver) {
      super(resolver);
   }

   public abstract Object handle(AssetCache manager, String fileName, DataReader file, Resource parameter);
}
