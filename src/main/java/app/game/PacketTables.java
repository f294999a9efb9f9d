/*
 * Fills the shared StringTable with numbered option tables. Most tables hold string IDs and some
 * hold strings already resolved through Strings2. Many lists end with ID 53 or its resolved text,
 * and a few start with it. Tables keyed 10 to 13 are built from BitPairs.PAIR_ORDER, and existing
 * entries of tables 0 and 1 are copied under keys from 120. Camera, PokemonType, ZodiacSign and
 * BitPairs data are read here, so that data must be loaded first.
 */
package app.game;

import java.util.Arrays;

public abstract class PacketTables {
   public static void registerTables() {
      StringTable table = StringTable.INSTANCE;
      table.addInts((byte)0, new int[]{90000, 90001});
      Camera[] cameras = Camera.entries;
      int[] ids = new int[cameras.length];

      // The slot is chosen by each camera's id rather than its position, so ids must lie in
      // 0..length-1 or the store throws. For example, id 3 stores 180003 in slot 3.
      for(int i = 0; i < cameras.length; ++i) {
         ids[cameras[i].id] = cameras[i].id + 180000;
      }

      table.addInts((byte)1, ids);
      ids = new int[PokemonType.validTypes.length];

      // Unlike the camera table, this one is filled by position: slot i holds the id of the i-th
      // valid type plus 230000.
      for(int i = 0; i < PokemonType.validTypes.length; ++i) {
         ids[i] = PokemonType.validTypes[i].id + 230000;
      }

      table.addInts((byte)2, ids);
      ids = new int[]{2351, 2352, 2353, 53};
      table.addInts((byte)3, ids);
      ids = new int[]{16801006, 16801018, 16801007, 53};
      table.addInts((byte)4, ids);
      ids = new int[]{3055, 8558, 53};
      table.addInts((byte)5, ids);
      ids = new int[]{16802003, 16801018, 16801007, 53};
      table.addInts((byte)6, ids);
      // The one extra slot takes the resolved text of 53 after the type names, which follow
      // gen2Order.
      String[] names = new String[PokemonType.gen2Order.length + 1];

      for(int i = 0; i < names.length; ++i) {
         names[i] = i == names.length - 1 ? Strings2.get(53) : PokemonType.gen2Order[i].getDisplayName();
      }

      table.addStrings((byte)7, names);
      names = new String[]{Strings2.get(53), Strings2.get(150019)};
      table.addStrings((byte)8, names);
      ids = new int[]{16779028, 16779029, 53};
      table.addInts((byte)9, ids);
      ids = new int[]{16804101, 16804102, 53};
      table.addInts((byte)20, ids);
      ids = new int[]{5507, 53};
      table.addInts((byte)21, ids);
      ids = new int[]{53, 16800056, 16800055};
      table.addInts((byte)22, ids);
      ids = new int[]{53, 16804123, 16804122};
      table.addInts((byte)23, ids);
      ids = new int[]{53, 16804123};
      table.addInts((byte)24, ids);
      // Each of the first two labels formats its template with the text of 2300 as the argument.
      names = new String[]{Strings2.format(16804101, Strings2.format(2300)), Strings2.format(16804102, Strings2.format(2300)), Strings2.get(16804127), Strings2.get(16804128), Strings2.get(53)};
      table.addStrings((byte)25, names);
      names = new String[]{Strings2.format(16804101, Strings2.get(2300)), Strings2.format(16804102, Strings2.get(2300)), Strings2.get(50), Strings2.get(51)};
      table.addStrings((byte)26, names);
      names = new String[]{Strings2.format(16804101, Strings2.get(2300)), Strings2.format(16804102, Strings2.get(2300)), Strings2.get(16804129), Strings2.get(53)};
      table.addStrings((byte)27, names);
      names = new String[]{Strings2.format(16804101, Strings2.get(2300)), Strings2.format(16804102, Strings2.get(2300)), Strings2.get(53)};
      table.addStrings((byte)28, names);
      names = new String[]{Strings2.get(16805039), Strings2.get(16805038), Strings2.get(53)};
      table.addStrings((byte)29, names);
      names = new String[]{Strings2.get(5843), Strings2.get(2300), Strings2.get(53)};
      table.addStrings((byte)30, names);
      // Same pattern as table 7: every zodiac sign's text in order, then the text of 53 last.
      names = new String[ZodiacSign.all.length + 1];

      for(int i = 0; i < names.length; ++i) {
         names[i] = i == names.length - 1 ? Strings2.get(53) : ZodiacSign.all[i].toString();
      }

      table.addStrings((byte)31, names);
      names = new String[]{Strings2.get(1135), Strings2.get(16804123), Strings2.get(53)};
      table.addStrings((byte)32, names);
      // Template 8601 is filled with the literal multipliers x3, x2 and x1 and the text of 245094.
      names = new String[]{Strings2.format(8601, "x3", Strings2.get(245094)), Strings2.format(8601, "x2", Strings2.get(245094)), Strings2.format(8601, "x1", Strings2.get(245094)), Strings2.get(53)};
      table.addStrings((byte)33, names);

      // For each x from 0 to 3, this keeps 250000 plus each of the first four PAIR_ORDER values
      // that differ from x, appends 53 and registers the list under key 10+x. If PAIR_ORDER began
      // 0,1,2,3, then x=1 would give {250000, 250002, 250003, 53}.
      for(byte x = 0; x < 4; ++x) {
         ids = new int[4];
         int count = 0;
         byte[] order = BitPairs.PAIR_ORDER;

         for(int i = 0; i < 4; ++i) {
            byte value = order[i];
            if (value != x) {
               if (count >= ids.length) {
                  ids = Arrays.copyOf(ids, Math.max(ids.length << 1, count + 1));
               }

               ids[count++] = 250000 + value;
            }
         }

         // This growth step runs only when no value equalled x: the array is full at 4 and doubles
         // to 8 before 53 goes in.
         if (count >= ids.length) {
            ids = Arrays.copyOf(ids, Math.max(ids.length << 1, count + 1));
         }

         ids[count] = 53;
         ++count;
         int idCount = count;
         // The list is trimmed to the used length, normally 4 or 5 entries.
         ids = Arrays.copyOf(ids, idCount);
         PayloadEntry entry = new PayloadEntry((byte)(10 + x), ids);
         // The index points at the last slot, which holds the trailing 53.
         entry.index = idCount - 1;
         EntityIndex.register(StringTable.INSTANCE.tables[10], entry);
      }

      for(byte x = 0; x < 7; ++x) {
         // Each key 0..6 of table 0 that exists is registered again under 120+x with the same
         // strings; absent keys are skipped.
         PayloadEntry entry = (PayloadEntry)StringTable.INSTANCE.tables[0].byName.getValue(x);
         if (entry != null) {
            PayloadEntry clone = new PayloadEntry((byte)(120 + x), entry.strings);
            EntityIndex.register(StringTable.INSTANCE.tables[0], clone);
         }
      }

      // Only when cartridge flag 1 is set are entries 12 and 8 of table 1 copied, under keys 120
      // and 121.
      if (Game2.cartridges.hasFlag((byte)1)) {
         PayloadEntry entry = (PayloadEntry)StringTable.INSTANCE.tables[1].byName.getValue((byte)12);
         if (entry != null) {
            PayloadEntry clone = new PayloadEntry((byte)120, entry.strings);
            EntityIndex.register(StringTable.INSTANCE.tables[1], clone);
         }

         entry = (PayloadEntry)StringTable.INSTANCE.tables[1].byName.getValue((byte)8);
         if (entry != null) {
            PayloadEntry clone = new PayloadEntry((byte)121, entry.strings);
            EntityIndex.register(StringTable.INSTANCE.tables[1], clone);
         }
      }
   }
}
