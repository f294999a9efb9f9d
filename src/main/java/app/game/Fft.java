/*
 * Holds tables for a size-n transform. init stores n and its base-2 log in j. It fills twiddle
 * with interleaved cos/sin pairs in three regions and builds a bit-reversal table of size/8 pairs.
 * The two 1024-float buffers are not touched by init.
 */
package app.game;

public final class Fft {
   public int j;
   public int n;
   public float[] workBuffer = new float[1024];
   public float[] tempBuffer = new float[1024];
   public int[] bitReverse;
   public float[] twiddle;

   // Precomputes the twiddle factors and the bit-reversal table for the given size.
   public final void init(int size) {
      int quarter = size / 4;
      this.bitReverse = new int[quarter];
      this.twiddle = new float[size + quarter];
      double sizeD = (double)size;
      // Math.rint rounds the log, so a size that is not a power of two gets the nearest exponent.
      this.j = (int)Math.rint(Math.log(sizeD) / Math.log(2.0D));
      this.n = size;
      int cosBase = 0;
      int sinBase = 1;
      int half = size / 2;
      int cos2Base = half + cosBase;
      int sin2Base = cos2Base + 1;
      int cos3Base = cos2Base + half;
      int sin3Base = cos3Base + 1;

      // Region one, [0, n/2), holds cos and negated sin of 4πk/n. Region two, [n/2, n), holds cos
      // and sin of π(2k+1)/(2n).
      for(int k = 0; k < quarter; ++k) {
         int offset = k * 2;
         double angle = Math.PI / sizeD * (double)(k * 4);
         this.twiddle[cosBase + offset] = (float)Math.cos(angle);
         int sinIndex = sinBase + offset;
         this.twiddle[sinIndex] = (float)(-Math.sin(angle));
         double angle2 = Math.PI / (double)(size * 2) * (double)sinIndex;
         this.twiddle[cos2Base + offset] = (float)Math.cos(angle2);
         this.twiddle[sin2Base + offset] = (float)Math.sin(angle2);
      }

      int eighth = size / 8;
      // Region three, [n, n + n/4), holds cos and negated sin of π(4k+2)/n, filling the array
      // exactly.
      for(int k = 0; k < eighth; ++k) {
         int offset = k * 2;
         double angle = Math.PI / sizeD * (double)(k * 4 + 2);
         this.twiddle[cos3Base + offset] = (float)Math.cos(angle);
         this.twiddle[sin3Base + offset] = (float)(-Math.sin(angle));
      }

      int log2 = this.j;
      int mask = (1 << log2 - 1) - 1;
      int topBit = 1 << log2 - 2;

      for(int k = 0; k < eighth; ++k) {
         int reversed = 0;

         int bit;
         // Reverses the low j-1 bits of k. For size 8 (j=3, topBit 2, mask 3), k=0 stores 3 then
         // 0.
         for(int shift = 0; (bit = topBit >>> shift) != 0; ++shift) {
            if ((bit & k) != 0) {
               reversed |= 1 << shift;
            }
         }

         // Each pair holds the masked complement of the reversal, then the reversal itself.
         this.bitReverse[k * 2] = ~reversed & mask;
         this.bitReverse[k * 2 + 1] = reversed;
      }

   }
}
