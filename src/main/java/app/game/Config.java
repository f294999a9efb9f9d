/*
 * Static helpers for unpacking 15-bit colours, converting them to libGDX Color, sign-extending bit
 * fields, and building and multiplying 4x4 float matrices.
 */
package app.game;

import com.badlogic.gdx.graphics.Color;

public abstract class Config {
   // Expands each 5-bit channel to 8 bits by repeating its top bits.
   public static Frame unpackRgb565(int packed) {
      // Red comes from bits 0 to 4, green from 5 to 9 and blue from 10 to 14. For example, 0x1F
      // gives red 248 | 7 = 255, with green and blue at 0.
      int red = packed << 3 & 248;
      int green = packed >> 2 & 248;
      int blue = packed >> 7 & 248;
      return new Frame(
         red | (byte)(red >> 5),
         green | (byte)(green >> 5),
         blue | (byte)(blue >> 5),
         255
      );
   }

   public static Color toGdxColor(int packed) {
      Frame color = unpackRgb565(packed);
      return new Color(color.toRgba());
   }

   public static int signExtend(int value, int bits) {
      // Tests the top bit of the field and fills every bit above it. For example, value 15 with 4
      // bits has bit 8 set, so it becomes 15 | -16 = -1.
      if ((value & 1 << bits - 1) != 0) {
         value |= -1 << bits;
      }

      return value;
   }

   public static float[] identityMatrix() {
      float[] matrix;
      (matrix = new float[16])[0] = 1.0F;
      matrix[5] = 1.0F;
      matrix[10] = 1.0F;
      matrix[15] = 1.0F;
      return matrix;
   }

   /**
    * With element (r, c) stored at r + 4c, which fits identityMatrix's diagonal at 0, 5, 10 and
    * 15, the result is left times right.
    */
   public static float[] multiplyMatrices(float[] left, float[] right) {
      float[] result = new float[16];

      for(int row = 0; row < 4; row++) {
         int rowStart = row << 2;

         for(int column = 0; column < 4; column++) {
            int target = column;
            result[target += rowStart] = 0.0F;

            for(int k = 0; k < 4; k++) {
               result[target] += left[column + (k << 2)] * right[rowStart + k];
            }
         }
      }

      return result;
   }
}
