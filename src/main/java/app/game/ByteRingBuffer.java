package app.game;

public final class ByteRingBuffer {
   public byte[] buffer;
   public int capacity;
   public int[] offsets;

   public ByteRingBuffer(int capacity) {
      this.capacity = capacity;
      // For example, a capacity of 4 allocates 9216 bytes.
      this.buffer = new byte[capacity * 2304];
      this.offsets = new int[capacity];
      this.resetOffsets();
   }

   public final byte[] getBuffer() {
      return this.buffer;
   }

   // Returns how far the last offset drifted from its default, then restores all defaults
   public final int resetOffsets() {
      int drift;
      int index = 0;

      try {
         int last = this.capacity - 1;
         // With a capacity of 3 and offsets[2] = 7, the drift is 7 - 2 * 2 = 3. A capacity of 0
         // makes the index -1, so the access throws.
         drift = this.offsets[last] - last * 2;
      } finally {
         // Runs inside finally, so the defaults are written back even when the drift read throws.
         while(index < this.capacity) {
            this.offsets[index] = index * 2;
            ++index;
         }

      }

      return drift;
   }
}
