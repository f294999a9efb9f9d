package app.game;

import java.util.Iterator;

/**
 * Owns a list of shapes. The copy constructor rebuilds every shape rather than sharing them.
 */
public final class ShapeSet implements Releasable {
   public final ObjectList shapeList;
   public boolean disposed;

   public ShapeSet() {
      // Starts with room for 8 shapes.
      this.shapeList = new ObjectList(8);
   }

   public ShapeSet(ShapeSet source) {
      // The list is presized to the source count, and each Shape is copied through its own
      // constructor.
      this.shapeList = new ObjectList(true, source.shapeList.size);
      int count = source.shapeList.size;

      for(int i = 0; i < count; ++i) {
         Shape source1 = (Shape)source.shapeList.get(i);
         this.shapeList.add(copyShape(source1));
      }

   }

   public static Shape copyShape(Shape source) {
      return new Shape(source);
   }

   @Override
   public final void dispose() {
      if(this.disposed) {
         int shapeCount = this.shapeList.size;

         for(int i = 0; i < shapeCount; ++i) {
            Shape shape = (Shape)this.shapeList.get(i);
            Iterator it = shape.sprites.iterator();

            while(it.hasNext()) {
               ((VertexSprite)it.next()).texture.dispose();
            }
         }

      }
   }
}
