package app.game;

/**
 * One attachment of a mail (ItemRecord.attributes): its kind (0, 1, 2 or other), the item or
 * sprite it stands for, its number in the mail (variant) and whether it was taken already.
 */
public final class MailAttachment {

   public byte kind;
   public int spriteIndex;
   public byte variant;
   public boolean visible;

   public MailAttachment(byte kind, int spriteIndex, byte variant, boolean visible) {
      this.kind = kind;
      this.spriteIndex = spriteIndex;
      this.variant = variant;
      this.visible = visible;
   }
}
