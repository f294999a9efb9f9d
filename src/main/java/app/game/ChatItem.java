/*
 * Holds one entry tied to a battle type and a TournamentFormat: ids, sort modes taken from a mask,
 * a reward kind and amount, and a slot list built from the slot count. The constructor assigns the
 * fields, limits the hidden flag, and then builds the slots with initSlots. getTitle and describe
 * turn the key and the reward into display text through the string tables.
 */
package app.game;

import java.text.NumberFormat;
import java.util.Arrays;
import java.util.HashMap;

public final class ChatItem {
   public int id;
   public byte category;
   public byte mode;
   public String key;
   public short size;
   public SortMode[] sortModes;
   public BattleType battleType;
   public long timestamp;
   public byte kind;
   public int amount;
   public SlotHolder3[] holders;
   public byte rank;
   public Slot3[] slotArray;
   public final boolean tradable;
   public SlotEntry2[] rebuiltSlots;
   public HashMap lookup;
   public boolean hidden;

   /**
    * The rank of 15 set first is always overwritten by the argument. hidden is kept only when
    * TournamentFormat.resolve finds options for the battle type and sort mode. Kind 1 is always
    * hidden.
    */
   public ChatItem(int id, byte category, byte mode, String key, short slotCount, byte sortMask, BattleType battleType, long timestamp, byte kind, int amount, byte rank, boolean tradable, boolean hidden) {
      this.holders = new SlotHolder3[0];
      this.rank = 15;
      this.slotArray = null;
      this.lookup = new HashMap();
      this.hidden = false;
      this.id = id;
      this.category = category;
      this.mode = mode;
      this.key = key;
      this.size = slotCount;
      this.sortModes = SortMode.fromMask(sortMask);
      Arrays.asList(this.sortModes);
      this.battleType = battleType;
      this.timestamp = timestamp;
      this.kind = kind;
      this.amount = amount;
      this.rank = rank;
      this.tradable = tradable;
      if (hidden && TournamentFormat.resolve(battleType, this.getSortMode()) != null) {
         this.hidden = hidden;
      }

      if (kind == 1) {
         this.hidden = true;
      }

      // initSlots reads id and size, so it must run after both are assigned above.
      this.initSlots();
   }

   /**
    * Counts how many successive halvings of size fit while their running sum stays at or below
    * index. With size 8, index 3 gives 0 (4 > 3), index 5 gives 1 (4 ≤ 5, then 6 > 5) and index 6
    * gives 2 (4 and 6 ≤ 6, then 7 > 6). A size of 1 or less gives 0.
    */
   public static short log2Floor(short index, short size) {
      short depth = 0;
      int total = 0;
      int half;
      while ((half = size / 2) > 0 && (total += half) <= index) {
         size = (short)half;
         ++depth;
      }

      return depth;
   }

   public final void initSlots() {
      // Makes one entry fewer than size, each with its own index and its depth from log2Floor; a
      // size of 1 gives an empty array.
      this.rebuiltSlots = new SlotEntry2[(short)(this.size - 1)];

      for(int i = 0; i < this.rebuiltSlots.length; ++i) {
         this.rebuiltSlots[i] = new SlotEntry2(this.id, (short)i, log2Floor((short)i, this.size));
      }

   }

   public final int getId() {
      return this.id;
   }

   public final SortMode getSortMode() {
      return SortMode.first(this.sortModes);
   }

   public final String getTitle() {
      // A key of the form SEASONFINALE-season-formatId-won is built into a formatted title; any
      // other key is looked up directly as a string.
      if (this.key.startsWith("SEASONFINALE")) {
         byte season = 0;
         TournamentFormat options = null;
         boolean won = false;

         try {
            // A key such as SEASONFINALE-3-7-1 gives season 3, format 7 and won true; a missing or
            // bad part throws, which keeps the parts parsed before it and leaves the rest at their
            // defaults.
            String[] parts = this.key.split("-");
            season = Byte.parseByte(parts[1]);
            options = TournamentFormat.byId(Byte.parseByte(parts[2]));
            won = Integer.parseInt(parts[3]) > 0;
         } catch (Exception e) {
            // malformed keys keep the values parsed so far
         }

         String optionName = "?";
         if (options != null) {
            // An alternate format is shown under the first non-alternate format in ALL that has
            // the same groupId; if there is none, the name stays "?".
            if (options.alternate) {
               TournamentFormat[] all = TournamentFormat.ALL;
               TournamentFormat match = null;

               for(int i = 0; i < all.length; ++i) {
                  TournamentFormat candidate = all[i];
                  if (candidate.groupId == options.groupId && !candidate.alternate) {
                     match = candidate;
                     break;
                  }
               }

               options = match;
            }

            if (options != null) {
               optionName = options.toString();
            }
         }

         return Strings2.format(5402, new String[]{optionName, TextUtils2.concat(season, ""), Strings2.text(won ? 5403 : 5404)});
      } else {
         return Strings2.lookup(this.key);
      }
   }

   public final String describe() {
      byte currentKind;
      // Kind 1 has its own text. Kind 2 shows the amount as dollars with locale grouping, kind 3
      // shows the amount followed by text 121, and any other kind uses text 61.
      if ((currentKind = this.kind) != 1) {
         switch(currentKind) {
         case 2:
            return TextBuilders.newBuilder("$")
               .append(NumberFormat.getInstance().format(this.amount))
               .toString();
         case 3:
            return NumberFormat.getInstance().format(this.amount) + " " + Strings2.text(121);
         default:
            return Strings2.text(61);
         }
      } else {
         return Strings2.text(9121);
      }
   }

   public final SlotEntry2 getSlot(short index) {
      // Gives null instead of throwing for an index outside the rebuilt slots.
      return index >= 0 && index < this.rebuiltSlots.length ? this.rebuiltSlots[index] : null;
   }
}
