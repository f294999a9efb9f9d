/*
 * Holds a list of EffectLine shapes. The copy constructor copies each shape through EffectLine's
 * copy constructor. dispose releases the texture of every frame of every shape, but only when
 * disposed is already true; otherwise it does nothing.
 */
package app.game;

import java.util.Iterator;

public final class ShapeSet implements Releasable {
   public final ObjectList shapeList;
   public boolean disposed;

   public ShapeSet() {
      this.shapeList = new ObjectList(8);
   }

   public ShapeSet(ShapeSet source) {
      // Created with the source's size, then filled in the source's order.
      this.shapeList = new ObjectList(true, source.shapeList.size);
      int count = source.shapeList.size;

      for(int i = 0; i < count; ++i) {
         EffectLine source1 = (EffectLine)source.shapeList.get(i);
         this.shapeList.add(copyShape(source1));
      }

   }

   public static EffectLine copyShape(EffectLine source) {
      return new EffectLine(source);
   }

   @Override
   public final void dispose() {
      if(this.disposed) {
         int shapeCount = this.shapeList.size;

         for(int i = 0; i < shapeCount; ++i) {
            EffectLine shape = (EffectLine)this.shapeList.get(i);
            Iterator it = shape.frames.iterator();

            while(it.hasNext()) {
               ((VertexSprite)it.next()).texture.dispose();
            }
         }

      }
   }
}
