package app.game;

/** A status the server sent (StateMessage): its code, its text and the two flag bits (2 and 1). */
public final class StatusInfo {
   public final byte code;
   public final String message;
   public final boolean flag2;
   public final boolean flag1;

   public StatusInfo(byte code, String message, boolean flag2, boolean flag1) {
      this.code = code;
      this.message = message;
      this.flag2 = flag2;
      this.flag1 = flag1;
   }
}
