package app.game;

/**
 * Answer codes: the byte a request is answered with (GameSession2.sendCommand: ACCEPT, REJECT,
 * BLOCK, TIMEOUT, BUSY while an overlay is open) and the result the server sends back
 * (ResultMessage), which MailWindow.handleToolbarAction reacts to by ordinal, as it does to
 * MailSendTask's own checks: 0 clears the form, 4 to 6 focus the field the error names (so the
 * three mail errors stand at 4 to 6; ACCEPT, read as the success, at 0). The wire codes and text
 * ids are not in the tree: each reads -1 here, so LOOKUP stays empty, every code the server sends
 * reads as UNKNOWN_ERROR and Strings2 shows the text id's number.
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

   /** Wire code to constant; it stays empty while no constant with a known wire code is listed. */
   public static final ByteObjectMap LOOKUP = new ByteObjectMap();

   public final byte code = -1;
   public final int messageId = -1;
}
