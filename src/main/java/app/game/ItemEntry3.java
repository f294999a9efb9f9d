/*
 * Plain mutable record of one item's code, label, category, flags, weight and value, stored
 * exactly as passed with no checks.
 */
package app.game;

public final class ItemEntry3 {
   public int code;
   public String label;
   public byte category;
   public byte flags;
   public short weight;
   public short value;

   public ItemEntry3(int code, String label, byte category, byte flags, short weight, short value) {
      this.code = code;
      this.label = label;
      this.category = category;
      this.flags = flags;
      this.weight = weight;
      this.value = value;
   }
}
