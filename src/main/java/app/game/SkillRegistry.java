/*
 * Loads palette and entry tables from each given non-null ROM into registries keyed by save flag
 * group, then serves entry lookups from them. Per ROM, palettes are read first, since each entry
 * decoder takes its palette state from the filled slot array. Entry data bounds and record counts
 * are then worked out from the set of entry offsets. Lookups through findEntry or getEntry return
 * the shared EMPTY decoder instead of null.
 */
package app.game;

import java.nio.ByteBuffer;
import java.util.ArrayList;

public final class SkillRegistry {
   public static final BlockDecoder EMPTY = new BlockDecoder();
   /**
    * Shared instance returned by getInstance.
    */
   public static SkillRegistry instance = new SkillRegistry();
   public ByteObjectMap tableMap = new ByteObjectMap();
   public ByteObjectMap slotMap = new ByteObjectMap();

   public static SkillRegistry getInstance() {
      return instance;
   }

   public SkillRegistry() {
      // Only groups 0 to 3 and 10 get a 46 slot palette array and a table pair. A ROM whose save
      // flag is outside that set finds no array in slotMap.
      for(byte group = 0; group < 4; ++group) {
         this.slotMap.put(group, new ColorPalette[46]);
         this.tableMap.put(group, new ResourcePair2());
      }

      this.slotMap.put((byte)10, new ColorPalette[46]);
      this.tableMap.put((byte)10, new ResourcePair2());
   }

   public final void loadEntries(GbaRom... roms) {
      for(GbaRom rom : roms) {
         if(rom == null) {
            continue;
         }

         ByteBuffer buffer = rom.duplicateBuffer();
         buffer.position(rom.handler.offsetOf(ChunkKeys.PALETTE_TABLE));
         byte saveFlag = rom.getSaveFlag();
         // The slot array is shared by every ROM with the same save flag, so a later ROM
         // overwrites earlier slots it also defines.
         ColorPalette[] palettes = (ColorPalette[])this.slotMap.getValue(saveFlag);

         // Table records only count when their 0x8000000 flag bit is set.
         for(int i = 0; i < palettes.length - 2; ++i) {
            // Each record is eight bytes: a header int, the slot index byte, a short and a byte,
            // the last two skipped. At most 44 records (46 minus 2) are read here. A header of
            // 0x08001000 gives offset 0x1000, or 4096, because 134217728 is 0x8000000.
            int header = buffer.getInt();
            int offset = (header & 0x8000000) != 0?Math.max(header - 134217728, 0):0;
            if(offset < 1) {
               break;
            }

            byte index = buffer.get();
            buffer.getShort();
            buffer.get();
            palettes[index] = TextureCache.INSTANCE.getOrCreateBuffer(1, offset, rom.duplicateBuffer(), rom.getSaveFlag());
         }

         buffer.position(rom.handler.offsetOf(ChunkKeys.EXTRA_PALETTE_TABLE));
         while(true) {
            int header = buffer.getInt();
            int offset = (header & 0x8000000) != 0?Math.max(header - 134217728, 0):0;
            if(offset < 1) {
               break;
            }

            // Extra palettes land 26 slots higher, so a stored byte of 5 fills slot 31. The byte
            // is signed, so 0xF0 reads as -16 and gives slot 10. Results outside 0 to 45 are
            // dropped.
            int index = buffer.get() + 26;
            buffer.getShort();
            buffer.get();
            if(index < palettes.length && index >= 0) {
               palettes[index] = TextureCache.INSTANCE.getOrCreateBuffer(1, offset, rom.duplicateBuffer(), rom.getSaveFlag());
            }
         }

         // Slots without a palette of their own fall back to the first one.
         for(int i = 0; i < palettes.length; ++i) {
            if(palettes[i] == null) {
               // If slot 0 is itself empty, the other empty slots stay null.
               palettes[i] = palettes[0];
            }
         }

         buffer.position(rom.handler.offsetOf(ChunkKeys.ENTRY_TABLE));
         ArrayList<Integer> offsets = new ArrayList<>();
         ArrayList<BlockDecoder> decoders = new ArrayList<>();
         boolean endSeen = false;
         // The index counts every record, empty ones included, and is passed into each decoder.
         int entryIndex = 0;

         // The entry table ends at its second empty record.
         while(true) {
            int header = buffer.getInt();
            int offset = (header & 0x8000000) != 0?Math.max(header - 134217728, 0):0;
            if(offset < 1) {
               if(endSeen) {
                  break;
               }

               endSeen = true;
            } else {
               BlockDecoder decoder = new BlockDecoder(entryIndex, offset, rom);
               // Only compressed decoders with a non-negative level are kept and take part in
               // bounding.
               if(decoder.compressed && decoder.level >= 0) {
                  decoders.add(decoder);
                  offsets.add(Integer.valueOf(decoder.dataOffset));
               }
            }

            ++entryIndex;
         }

         ResourcePair2 pair = (ResourcePair2)this.tableMap.getValue(saveFlag);
         for(BlockDecoder decoder : decoders) {
            int start = decoder.dataOffset;
            // The nearest following entry offset bounds this entry's data.
            int end = 0;
            for(Integer value : offsets) {
               int candidate = value;
               // This keeps the smallest offset strictly above start. With offsets {100, 300, 200}
               // and start 100, end becomes 200. The last entry finds none and keeps 0, meaning
               // unbounded.
               if(end != 0 && candidate >= end || candidate <= start) {
                  continue;
               }

               end = candidate;
            }

            decoder.maxOffset = end;
            decoder.state = ((ColorPalette[])this.slotMap.getValue(decoder.source.getSaveFlag()))[decoder.level];
            byte sourceFlag = decoder.source.getSaveFlag();
            byte level = decoder.level;
            boolean variant = false;

            for(int form = 0; form < 4; ++form) {
               // The decoder is a variant if an override exists for this flag and level under any
               // of forms 0 to 3, at sub key 0.
               if(PaletteOverrides.entries.containsKey(PaletteOverrides.keyOf(sourceFlag, form, level, 0))) {
                  variant = true;
                  break;
               }
            }

            decoder.variant = variant;
            ByteBuffer data = decoder.source.duplicateBuffer();
            data.position(decoder.dataOffset);
            decoder.visitCount = 0;

            // Counts eight byte records (an int and two shorts) until the bound is reached or an
            // int, with the 0x8000000 bit masked off, is zero or negative. A record of exactly
            // 0x08000000 therefore also ends the count.
            while(!(end >= 1 && data.position() >= end) && (data.getInt() & 0xf7ffffff) >= 1) {
               data.getShort();
               data.getShort();
               ++decoder.visitCount;
            }

            // A later decoder with the same type id replaces the earlier one.
            pair.first.put(decoder.typeId, decoder);
         }
      }

   }

   /**
    * Always searches the primary table, never the alternate one.
    */
   public final TileSet getEntry(int id, byte group) {
      return this.findEntry(group, id, false);
   }

   public final TileSet findEntry(byte group, int id, boolean alternate) {
      ResourcePair2 pair;
      if((pair = (ResourcePair2)this.tableMap.getValue(group)) == null) {
         return EMPTY;
      } else {
         // A group with no table, or an id missing from the chosen map, yields EMPTY.
         TileSet entry = alternate?(TileSet)pair.second.get(id):(TileSet)pair.first.get(id);
         return entry == null?EMPTY:entry;
      }
   }
}
