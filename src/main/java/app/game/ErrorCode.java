package app.game;

/**
 * Result codes of market (broker) requests: the byte that ErrorMessagePacket (record 0xf6) reads,
 * with the text id shown for it. BrokerWindow.handleError switches on the ordinal (0 to 23), but
 * the names, wire codes and text ids of the server's codes are not in the tree, so only the
 * constant the code names is listed and every code the server sends reads as UNKNOWN_ERROR.
 */
public enum ErrorCode {
   /** The fallback for a code not in BY_CODE; it has no wire code of its own. Its text id is not
    *  in the tree: -1 finds no text, so Strings2 shows the number. */
   UNKNOWN_ERROR(-1);

   /** Wire code to constant; it stays empty while no constant with a known wire code is listed. */
   public static final ByteObjectMap BY_CODE = new ByteObjectMap();

   public final int messageKey;

   private ErrorCode(int messageKey) {
      this.messageKey = messageKey;
   }
}
