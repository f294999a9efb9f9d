/*
 * Reads a timed event packet into an entry table and passes it to the HUD status bar. read must
 * run before apply, which hands the read fields to showReport. A size below 1 ends reading early
 * with an empty table and the other fields left unset.
 */
package app.game;

import java.nio.ByteBuffer;
import java.util.Comparator;

public final class TimedEventBlock extends PacketReader
{

   public byte mode;
   public BattleType battleType;
   public SortMode sortMode;
   public EntryTable entryTable;
   public byte size;

   public TimedEventBlock(final CompressedSession session, final ByteBuffer buffer)
   {
      super(session, buffer);
   }

   @Override
   public void read()
   {
      // The first byte doubles as a presence check: zero or negative means nothing more is read.
      if((size = readByte()) < 1)
      {
         Comparator comparator = EventEntry.COMPARATOR;
         // An empty table is still created, so apply never passes a null entryTable.
         entryTable = new EntryTable(0);
         return;
      }
      mode = readByte();
      battleType = BattleType.fromId(readByte());
      sortMode = SortMode.fromId(readByte());
      final int capacity = readInt();
      Comparator comparator = EventEntry.COMPARATOR;
      // The capacity comes from the packet, separate from the entry count read below.
      entryTable = new EntryTable(capacity);
      entryTable.total = readInt();
      final short count = readShort();
      for(short index = 0; index < count; index++)
      {
         final short entryId = readShort();
         final EventEntry value = new EventEntry(entryId, readInt(), readInt());
         // Only in RANDOMS sort mode does each entry carry one extra byte; any other mode reads
         // exactly 10 bytes per entry.
         if(sortMode == SortMode.RANDOMS)
         {
            value.extra = readByte();
         }
         // Entries are keyed by their id read from the packet.
         entryTable.entries.put(entryId, value);
      }
   }

   @Override
   public void apply()
   {
      final Controller4 wg;
      // Both the session and its HUD status bar must exist, otherwise the report is dropped
      // silently.
      if((wg = Game2.session) != null)
      {
         final Report sb;
         final HudManager hm;
         if((hm = wg.session.hud) != null && (sb = hm.statusBar) != null)
         {
            sb.showReport(mode, battleType, sortMode, entryTable, size);
         }
      }
   }

}
