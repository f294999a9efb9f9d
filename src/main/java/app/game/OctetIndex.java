/*
 * Each constant selects one byte of an int, with A as the highest: OCTET_B uses mask 0x00FF0000
 * and shift 16.
 */
package app.game;

public enum OctetIndex {
   OCTET_A(0),
   OCTET_B(1),
   OCTET_C(2),
   OCTET_D(3);

   public final int mask;
   public final int shift;

   private OctetIndex(int idx) {
      this.shift = 24 - (idx << 3);
      this.mask = -16777216 >>> (idx << 3);
   }

   public final int extract(int value) {
      return (value & this.mask) >>> this.shift;
   }
}
