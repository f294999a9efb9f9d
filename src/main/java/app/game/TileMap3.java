/*
 * Loads map data from one or more ROM buffers into a shared singleton and looks it up later. For
 * each ROM, loadMaps walks a header table of map pointers and parses each one into a TileMapData
 * in the layer chosen by the ROM's save flag. It then reads a bank table whose entries become
 * VersionedEntry chunks at index bank + flag * 50. getChunk finds a chunk by a packed bank and map
 * id with a few remaps, and getLayerCell finds a map by its data offset.
 */
package app.game;

import java.nio.ByteBuffer;
import java.util.ArrayList;

public final class TileMap3 {
   public static final TileMap3 INSTANCE = new TileMap3();
   public VersionedEntry[][] chunks;
   public SlotContainer[] objects;
   public RenderState[] layers;

   public TileMap3() {
      // Holds 100 chunk slots: each ROM's banks start at getSaveFlag() * 50, so flag 0 fills from
      // 0 and flag 1 fills from 50.
      this.chunks = new VersionedEntry[100][];
      this.objects = new SlotContainer[4];
      this.layers = new RenderState[4];

      for(int i = 0; i < this.layers.length; ++i) {
         this.layers[i] = new RenderState();
      }

   }

   public static TileMap3 getInstance() {
      return INSTANCE;
   }

   public final void loadMaps(GbaRom... roms) {
      for (GbaRom rom : roms) {
         if (rom == null) {
            continue;
         }

         // These are two views of the ROM: buffer walks the tables in order, while dataBuffer
         // seeks to each map, so the table position is kept.
         ByteBuffer buffer = rom.duplicateBuffer();
         ByteBuffer dataBuffer = rom.duplicateBuffer();
         buffer.position(rom.handler.offsetOf(ChunkKeys.headerTable));
         short mapId = 1;
         RenderState layer = this.layers[rom.getSaveFlag()];

         while(true) {
            int pointer = buffer.getInt();
            int offset;
            // Bit 0x08000000 marks a ROM address, so 0x08123456 becomes offset 0x123456. A zero
            // entry gives offset 0, does not end the table and is still parsed as a map.
            if ((pointer & 134217728) != 0) {
               offset = Math.max(pointer - 134217728, 0);
            } else {
               offset = 0;
            }

            // a non-zero entry that is no ROM pointer ends the header table
            if (pointer != 0 && offset < 1) {
               // The table must hold at least 99 map entries before its terminator; fewer is
               // treated as corruption.
               if (mapId < 100) {
                  throw new RuntimeException("Invalid map footer data, possible rom corruption");
               }

               buffer.position(rom.handler.offsetOf(ChunkKeys.bankTable));
               ArrayList<FlaggedId> bankList = new ArrayList<>();

               while(true) {
                  FlaggedId bank = new FlaggedId(buffer.getInt());
                  // Bank pointers are read until one is below 1. Each bank's entry table runs up
                  // to the next bank's start, and the last one runs up to the bankTable offset, at
                  // four bytes per entry, so starts of 0x100 and 0x140 give 16 entries.
                  if (bank.value < 1) {
                     FlaggedId[] banks = bankList.toArray(new FlaggedId[0]);
                     int bankBase = rom.getSaveFlag() * 50;
                     FlaggedId[][] entries = new FlaggedId[banks.length][];

                     for(int bankIndex = 0; bankIndex < banks.length; ++bankIndex) {
                        buffer.position(banks[bankIndex].value);
                        int end;
                        if (bankIndex == banks.length - 1) {
                           end = rom.handler.offsetOf(ChunkKeys.bankTable);
                        } else {
                           end = banks[bankIndex + 1].value;
                        }

                        entries[bankIndex] = new FlaggedId[(end - banks[bankIndex].value) / 4];

                        for(int entryIndex = 0; entryIndex < entries[bankIndex].length; ++entryIndex) {
                           entries[bankIndex][entryIndex] = new FlaggedId(buffer.getInt());
                        }
                     }

                     for(int bankIndex = 0; bankIndex < banks.length; ++bankIndex) {
                        // For a ROM with save flag 1, bank 0 lands at chunk 50.
                        int chunkIndex = bankIndex + bankBase;
                        this.chunks[chunkIndex] = new VersionedEntry[entries[bankIndex].length];

                        for(int entryIndex = 0; entryIndex < entries[bankIndex].length; ++entryIndex) {
                           buffer.position(entries[bankIndex][entryIndex].value);
                           this.chunks[chunkIndex][entryIndex] = new VersionedEntry(bankIndex, entryIndex, buffer, rom);
                        }
                     }

                     break;
                  }

                  bankList.add(bank);
               }

               break;
            }

            dataBuffer.position(offset);
            TileMapData map = new TileMapData(mapId, dataBuffer, rom);
            // An invalid map is skipped but still uses up a map id.
            if (map.valid) {
               layer.vertexBuffers.set(mapId, map);
               // The first map read at an offset keeps that offset, so ids that share data resolve
               // to the lowest id.
               if (!layer.indexBuffers.containsKey(offset)) {
                  layer.indexBuffers.put(offset, map);
               }
            }

            ++mapId;
         }
      }
   }

   public final VersionedEntry getChunk(short id) {
      // The bank comes from ByteUtil.lowByte and the map from ByteUtil.highByte.
      byte bank = ByteUtil.lowByte(id);
      byte map = ByteUtil.highByte(id);
      short bankIndex = (short)(bank & 0xFF);
      // Bank 99 reads bank 2. Map 100 reads map 1 in bank 50 and map 5 in bank 3. The 99 remap
      // runs first, so bank 99 with map 100 keeps map 100.
      if (bankIndex == 99) {
         bankIndex = 2;
      }

      if (bankIndex == 50 && map == 100) {
         map = 1;
      }

      if (bankIndex == 3 && map == 100) {
         map = 5;
      }

      VersionedEntry entry;
      // A bank or map outside the loaded arrays gives null; the map byte is masked to 0 to 255
      // because it is signed.
      if (bankIndex < this.chunks.length && this.chunks[bankIndex] != null && (map & 0xFF) < this.chunks[bankIndex].length) {
         entry = this.chunks[bankIndex][map & 0xFF];
      } else {
         entry = null;
      }

      return entry;
   }

   public final TileMapData getLayerCell(int offset, byte layer) {
      // layer indexes the four RenderState entries, so only 0 to 3 are valid.
      return (TileMapData)this.layers[layer].indexBuffers.get(offset);
   }
}
