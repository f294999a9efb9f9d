/*
 * Job states, each carrying a byte code from 0 to 4. The static block fills lookup so that a code
 * can be mapped back to its state.
 */
package app.game;

public enum JobState {
   STARTED(0),
   COMPLETE(1),
   CANCEL(2),
   FINAL_CONFIRM(3),
   LOCKED(4);

   public static final ByteObjectMap lookup = new ByteObjectMap();
   public final byte code;


   static {
      JobState[] states;
      int count = (states = values()).length;

      for(int i = 0; i < count; ++i) {
         JobState state;
         lookup.put((state = states[i]).code, state);
      }

   }

   private JobState(int code) {
      this.code = (byte)code;
   }
}
