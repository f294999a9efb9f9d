package app.game;

/**
 * The screen fade a script command asks for, looked up by its wire byte.
 */
public enum FadeTarget {
   // The wire bytes follow the order ScriptMessage switches on.
   FROM_BLACK(0),
   TO_BLACK(1),
   FROM_WHITE(2),
   TO_WHITE(3),
   UNKNOWN(-1);

   public static final ByteObjectMap LOOKUP = new ByteObjectMap();
   public final byte code;

   private FadeTarget(int code) {
      this.code = (byte)code;
   }

   static {
      for (FadeTarget target : values()) {
         if (target != UNKNOWN) {
            LOOKUP.put(target.code, target);
         }
      }
   }
}
