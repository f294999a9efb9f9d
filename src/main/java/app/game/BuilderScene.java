/*
 * Object pool of capacity 10 whose createItem makes each fresh LayerBuilder.
 */
package app.game;

public final class BuilderScene extends ObjectPool3
{
   
   public BuilderScene(DisposeHandler disposeHandler)
   {
      super(10, disposeHandler);
   }
   
   @Override
   public final Object createItem()
   {
      return new LayerBuilder();
   }
}
