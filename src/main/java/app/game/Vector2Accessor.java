/*
 * Lets a tween read and write a Vec2 by type code: 1 is x, 2 is y, and 3 is both, in that order.
 */
package app.game;

public final class Vector2Accessor implements ArrayAccessor {
   @Override
   public final void writeFloats(Object target, int tweenType, float[] newValues) {
      Vec2 vector = (Vec2) target;
      switch (tweenType) {
         case 1:
            vector.x = newValues[0];
            break;
         case 2:
            vector.y = newValues[0];
            break;
         case 3:
            vector.x = newValues[0];
            vector.y = newValues[1];
            break;
         default:
            // Unknown codes fail only when assertions are enabled; otherwise the write does
            // nothing.
            assert false;
      }
   }

   @Override
   public final int readFloats(Object target, int tweenType, float[] targetValues) {
      Vec2 vector = (Vec2) target;
      switch (tweenType) {
         case 1:
            targetValues[0] = vector.x;
            return 1;
         case 2:
            targetValues[0] = vector.y;
            return 1;
         case 3:
            targetValues[0] = vector.x;
            targetValues[1] = vector.y;
            return 2;
         default:
            // With assertions off, an unknown code reads nothing and reports 0 values.
            assert false;
            return 0;
      }
   }
}
