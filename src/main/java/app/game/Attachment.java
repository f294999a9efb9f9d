/*
 * Describes a yearly date window in UTC given as start and end month/day pairs. recalculate turns
 * these into epoch milliseconds for the occurrence that has not fully passed, and getSecondsLeft
 * counts down to its end.
 */
package app.game;

import java.util.Calendar;
import java.util.TimeZone;

public final class Attachment {
   public byte startMonth;
   public byte startDay;
   public byte endMonth;
   public byte endDay;
   public long startMillis;
   public long endMillis;

   public Attachment(byte startMonth, byte startDay, byte endMonth, byte endDay) {
      this.startMonth = startMonth;
      this.startDay = startDay;
      this.endMonth = endMonth;
      this.endDay = endDay;
      this.recalculate();
   }

   public final int getSecondsLeft() {
      // Integer division truncates. The result turns negative once the end has passed.
      return (int)((this.endMillis - System.currentTimeMillis()) / 1000L);
   }

   // Starts the yearly window one year back and moves it forward until it has not fully passed.
   public final void recalculate() {
      Calendar start;
      (start = Calendar.getInstance(TimeZone.getTimeZone("UTC"))).set(1, start.get(1) - 1);
      start.set(11, 0);
      start.set(12, 0);
      start.set(13, 0);
      start.set(14, 0);
      start.set(2, this.startMonth - 1);
      start.set(5, this.startDay);
      this.startMillis = start.getTimeInMillis();
      Calendar end;
      (end = Calendar.getInstance(TimeZone.getTimeZone("UTC"))).set(1, end.get(1) - 1);
      end.set(11, 0);
      end.set(12, 0);
      end.set(13, 0);
      end.set(14, 0);
      end.set(2, this.endMonth - 1);
      // The day after endDay at midnight, so the whole last day belongs to the window.
      end.set(5, this.endDay + 1);
      long endTime = end.getTimeInMillis();
      this.endMillis = endTime;

      // A window whose end lies before its start runs into the next year.
      if (endTime <= this.startMillis) {
         // For example, Dec 20 to Jan 5: the end becomes Jan 6 of the same year, before the start,
         // so it moves one year on.
         end.set(1, end.get(1) + 1);
         this.endMillis = end.getTimeInMillis();
      }

      // Both bounds advance together a year at a time while the end still lies in the past.
      while(this.startMillis < System.currentTimeMillis() && this.endMillis < System.currentTimeMillis()) {
         start.set(1, start.get(1) + 1);
         end.set(1, end.get(1) + 1);
         this.startMillis = start.getTimeInMillis();
         this.endMillis = end.getTimeInMillis();
      }

      Calendar.getInstance(TimeZone.getTimeZone("UTC")).setTimeInMillis(this.startMillis);
      Calendar.getInstance(TimeZone.getTimeZone("UTC")).setTimeInMillis(this.endMillis);
   }
}
