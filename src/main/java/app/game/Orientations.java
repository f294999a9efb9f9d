/*
 * Maps the four direction bytes to opposites, unit vectors, names and quarter-turn rotations.
 * Directions 0 to 3 give +Z, -Z, -X and +X in directionVector. For any other byte, each method
 * returns it unchanged or falls back to a default: the zero vector or SOUTH.
 */
package app.game;

public abstract class Orientations {
   /**
    * Callers that keep a vector returned by directionVector must copy it before the next call.
    */
   public static final Vector3 VECTOR_FACTORY = new Vector3();
   public static final byte[] ROTATION_ORDER = new byte[]{1, 3, 0, 2};
   public static int tierOffset0 = 80;
   public static int tierOffset1 = 135;
   public static int tierOffset2 = 275;
   public static int tierOffset3 = 390;
   public static int tierOffset4 = 525;
   public static int tierOffset5 = 550;
   public static int tierOffset6 = 200;

   /**
    * Swaps only 0 and 1; 2, 3 and all other bytes come back as they are, unlike opposite, which
    * also swaps 2 and 3.
    */
   public static byte invert(byte direction) {
      switch (direction) {
         case 0:
            return 1;
         case 1:
            return 0;
         default:
            return direction;
      }
   }

   public static byte opposite(byte direction) {
      switch (direction) {
         case 0:
            return 1;
         case 1:
            return 0;
         case 2:
            return 3;
         case 3:
            return 2;
         default:
            return direction;
      }
   }

   // Returns the shared vector, overwritten on every call.
   public static Vector3 directionVector(byte direction) {
      switch (direction) {
         case 0:
            return VECTOR_FACTORY.set(0.0F, 0.0F, 1.0F);
         case 1:
            return VECTOR_FACTORY.set(0.0F, 0.0F, -1.0F);
         case 2:
            return VECTOR_FACTORY.set(-1.0F, 0.0F, 0.0F);
         case 3:
            return VECTOR_FACTORY.set(1.0F, 0.0F, 0.0F);
         default:
            return VECTOR_FACTORY.set(0.0F, 0.0F, 0.0F);
      }
   }

   /**
    * 0 and every byte outside 1 to 3 are named SOUTH.
    */
   public static String directionName(byte direction) {
      switch (direction) {
         case 1:
            return "NORTH";
         case 2:
            return "WEST";
         case 3:
            return "EAST";
         default:
            return "SOUTH";
      }
   }

   /**
    * The angle is compared with 90, 180 and 270 only; at 180 the result equals opposite, and e.g.
    * direction 0 becomes 3 at 270 and 2 at 90. Any other angle, including 0 and 360, or a byte
    * outside 0 to 3, returns the direction unchanged.
    */
   public static byte rotate(byte direction, float radian) {
      if (MathUtil3.isEqual(radian, 270.0F)) {
         switch (direction) {
            case 0:
               return 3;
            case 1:
               return 2;
            case 2:
               return 0;
            case 3:
               return 1;
            default:
               break;
         }
      } else if (MathUtil3.isEqual(radian, 90.0F)) {
         switch (direction) {
            case 0:
               return 2;
            case 1:
               return 3;
            case 2:
               return 1;
            case 3:
               return 0;
            default:
               break;
         }
      } else if (MathUtil3.isEqual(radian, 180.0F)) {
         switch (direction) {
            case 0:
               return 1;
            case 1:
               return 0;
            case 2:
               return 3;
            case 3:
               return 2;
            default:
               break;
         }
      }

      return direction;
   }
}
