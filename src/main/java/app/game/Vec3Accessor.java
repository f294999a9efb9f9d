/*
 * Reads and writes Vector3 components through float arrays by property code: 1, 2 and 3 select x,
 * y and z alone, and 4 selects all three. values must hold at least three floats for code 4.
 */
package app.game;

public final class Vec3Accessor implements ArrayAccessor {
   @Override
   public final void writeFloats(Object target, int property, float[] values) {
      Vector3 vec = (Vector3)target;
      switch(property) {
      case 1:
         vec.x = values[0];
         return;
      case 2:
         vec.y = values[0];
         return;
      case 3:
         vec.z = values[0];
         return;
      case 4:
         vec.x = values[0];
         vec.y = values[1];
         vec.z = values[2];
         return;
      default:
         // An unknown code trips this only when assertions are enabled; otherwise nothing is
         // written.
         assert false;

      }
   }

   @Override
   public final int readFloats(Object target, int property, float[] values) {
      Vector3 vec = (Vector3)target;
      int count;
      switch(property) {
      case 1:
         values[0] = vec.x;
         count = 1;
         break;
      case 2:
         values[0] = vec.y;
         count = 1;
         break;
      case 3:
         values[0] = vec.z;
         count = 1;
         break;
      case 4:
         values[0] = vec.x;
         values[1] = vec.y;
         values[2] = vec.z;
         count = 3;
         break;
      default:
         assert false;

         // An unknown code reports 0 floats and leaves values untouched.
         count = 0;
      }

      return count;
   }
}
