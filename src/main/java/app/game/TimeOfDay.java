/*
 * Lists time conditions, each with a one-byte code equal to its position. BY_CODE maps codes back
 * to constants, and getIconId picks an icon id for a constant.
 */
package app.game;

public enum TimeOfDay {
   DAY(0),
   NIGHT(1),
   MORNING(2),
   DAY_OF_WEEK(3),
   SEASON(4),
   NOT_SEASON(5),
   EVENT_DAY_LESS_THAN(6),
   EVENT_DAY_GREATER_THAN(7),
   EVENT_DAY_EQUALS(8);

   public static final ByteObjectMap BY_CODE = new ByteObjectMap();
   public final byte code;

   private TimeOfDay(int code) {
      this.code = (byte)code;
   }

   /**
    * Only five constants have icons; NOT_SEASON and the three EVENT_DAY constants return 0.
    */
   public static int getIconId(TimeOfDay time) {
      switch(time) {
      case DAY:
         return 1771;
      case DAY_OF_WEEK:
         return 1769;
      case SEASON:
         return 1768;
      case NIGHT:
         return 1772;
      case MORNING:
         return 1770;
      default:
         return 0;
      }
   }

   static {
      TimeOfDay[] all;
      int count = (all = values()).length;

      for(int i = 0; i < count; ++i) {
         TimeOfDay time = all[i];
         BY_CODE.put(time.code, time);
      }

   }
}
