package app.game;

/**
 * Holds an owner, a count and short flags, set in the constructor and read through getters. The
 * fields are public and can also be written directly.
 */
public final class Slot2 {
   public OwnerType owner;
   public int count;
   public short flags;

   public Slot2(OwnerType owner, int count, short flags) {
      this.owner = owner;
      this.count = count;
      this.flags = flags;
   }

   public final OwnerType getOwner() {
      return this.owner;
   }

   public final int getCount() {
      return this.count;
   }

   public final short getFlags() {
      return this.flags;
   }
}
