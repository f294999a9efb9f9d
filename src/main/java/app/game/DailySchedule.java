/*
 * Holds fifteen light records read from a buffer and picks one by the region's current clock time.
 */
package app.game;

import java.nio.ByteBuffer;

public final class DailySchedule {
   /**
    * Slots 1 to 14 cover bands from midnight to 23:00, and slot 0 covers 23:00 to midnight.
    */
   public LightRecord[] slots = new LightRecord[15];

   /**
    * Records are built from the buffer one after another, filling slot 0 first.
    */
   public DailySchedule(ByteBuffer buffer) {
      for(int index = 0; index < 15; ++index) {
         LightRecord[] records = this.slots;
         LightRecord record = new LightRecord(buffer);
         records[index] = record;
      }

   }

   // picks the slot for the current time of day, counted in minutes since midnight
   public final LightRecord currentSlot() {
      RegionState state = RegionState.instance;
      int slot = 0;
      int hourMinutes = state.currentHour() * 60;
      int minutes = state.currentMinute() + hourMinutes;
      // Example: at 10:45 the count is 600 + 45 = 645, which is below 690 but not below 600, so
      // slot 5 is chosen.
      if(minutes < 360) {
         slot = 1;
      } else if(minutes < 390) {
         slot = 2;
      } else if(minutes < 420) {
         slot = 3;
      } else if(minutes < 600) {
         slot = 4;
      } else if(minutes < 690) {
         slot = 5;
      } else if(minutes < 720) {
         slot = 6;
      } else if(minutes < 930) {
         slot = 7;
      } else if(minutes < 960) {
         slot = 8;
      } else if(minutes < 1020) {
         slot = 9;
      } else if(minutes < 1080) {
         slot = 10;
      } else if(minutes < 1110) {
         slot = 11;
      } else if(minutes < 1200) {
         slot = 12;
      } else if(minutes < 1260) {
         slot = 13;
      } else if(minutes < 1380) {
         slot = 14;
      }

      // A time of 1380 minutes (23:00) or later fails every test and keeps slot 0.
      return this.slots[slot];
   }
}
