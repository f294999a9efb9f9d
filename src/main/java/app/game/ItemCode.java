/*
 * Wraps a short item code and resolves its name and description from RecordParser records of kind
 * 1, returning "???" when no record exists.
 */
package app.game;

public final class ItemCode {
   public short code;

   public ItemCode(short code) {
      this.code = code;
   }

   public final short getCode() {
      return this.code;
   }

   public final String getName() {
      Descriptor descriptor;
      return (descriptor = RecordParser.INSTANCE.getRecord((byte)1, this.code)) != null ? descriptor.getLabel() : "???";
   }

   public final String getDescription() {
      Descriptor descriptor;
      // The description string id is the record's kind offset by 190120, so kind 5 gives string
      // 190125.
      return (descriptor = RecordParser.INSTANCE.getRecord((byte)1, this.code)) != null ? Strings2.localize(descriptor.getKind() + 190120) : "???";
   }
}
