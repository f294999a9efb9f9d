package app.game;

/**
 * Pool that makes new ActionFactory objects on demand; 20 and the group are passed to ObjectPool3.
 */
public final class ToolFactory extends ObjectPool3 {
   public ToolFactory(ObserverCallback group) {
      super(20, group);
   }

   @Override
   public final Object createItem() {
      return new ActionFactory();
   }
}
