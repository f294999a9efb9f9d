package app.game;

/**
 * Answer codes: the byte a request is answered with (GameSession2.sendCommand: ACCEPT, REJECT,
 * BLOCK, TIMEOUT, BUSY while an overlay is open) and the result the server sends back
 * (ResultMessage), which MailWindow.handleToolbarAction reacts to by ordinal, as it does to
 * MailSendTask's own checks: 0 clears the form, 4 to 6 focus the field the error names (so the
 * three mail errors stand at 4 to 6; ACCEPT, read as the success, at 0). Forced choice, the wire
 * codes being nowhere in the tree: each constant's code is its ordinal (it fits the three low bits
 * ItemInfoDialog leaves it), both ways; the text ids are not in the tree either (-1: Strings2 shows
 * the number).
 */
public enum ResultCode {
   ACCEPT,
   REJECT,
   BLOCK,
   TIMEOUT,
   USER_NOT_FOUND,
   SUBJECT_LENGTH,
   BODY_LENGTH,
   BUSY,
   /** The fallback for a code not in LOOKUP. */
   UNKNOWN_ERROR;

   /** Wire code to constant. */
   public static final ByteObjectMap LOOKUP = new ByteObjectMap();

   static {
      for (ResultCode c : values()) {
         LOOKUP.put(c.code, c);
      }
   }

   public final byte code = (byte) this.ordinal();
   public final int messageId = -1;
}
