package app.game;

/**
 * What a GroupUpdatePacket reports: START (the sign-up starts; no message) or CLAUSE (the named
 * clause stops it; a message with the clause's name and the ticket).
 */
public enum GroupActionType {
   // The tree gives neither the wire ids nor the text ids: both are taken as the ordinals.
   START(0),
   CLAUSE(1);

   /** The wire byte to the type. */
   public static final ByteObjectMap VALUES = new ByteObjectMap();
   public final int messageId;

   private GroupActionType(int messageId) {
      this.messageId = messageId;
   }

   static {
      for (GroupActionType type : values()) {
         VALUES.put((byte)type.ordinal(), type);
      }
   }
}
