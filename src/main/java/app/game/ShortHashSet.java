/*
 * Adds a no-entry byte, flags, to a short-keyed map and writes and reads it after the map's own
 * settings. Both overrides turn any I/O failure into an unchecked throw through sneakyThrow.
 */
package app.game;

import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 * Short-keyed table whose values are bytes: flags is the byte a map returns for an absent key.
 */
public abstract class ShortHashSet extends ShortKeyMap {
   public static final long serialVersionUID = 1L;
   public byte flags;

   public ShortHashSet() {
   }

   public ShortHashSet(int capacity) {
      super(capacity);
   }

   @Override
   public void writeExternal(ObjectOutput out) {
      try {
         out.writeByte(0);
         out.writeByte(0);
         out.writeFloat(this.loadFactor);
         out.writeFloat(this.growthFactor);
         out.writeShort(this.noEntryValue);
         out.writeByte(this.flags);
      } catch(Throwable thrown) {
         // Rethrows the original exception unchanged, since these overrides declare no checked
         // exceptions.
         throw sneakyThrow(thrown);
      }
   }

   @Override
   public void readExternal(ObjectInput in) {
      try {
         in.readByte();
         super.readExternal(in);
         this.noEntryValue = in.readShort();
         this.flags = in.readByte();
      } catch(Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // The cast to T is erased, so nothing is converted and the caller sees the original
      // throwable.
      throw (T) thrown;
   }
}
