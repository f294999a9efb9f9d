/*
 * Parses one map record the first time prepare runs and keeps the result as a tile grid per light
 * level. prepare reads the record header to place its offsets, then reads a flags by mode grid of
 * 16-bit cells (32 by 32 as constructed) and loads a LightingMap from the light data. It then
 * splits each cell into a tile byte and an attribute byte for every light level. With more than
 * one level, certain tile ids survive only on the level that is brightest at that cell. Version 3
 * records of certain types then get hand-written edits to their light or grids.
 */
package app.game;

import java.nio.ByteBuffer;

public class MapLayer extends EncryptedRecord implements Cloneable {
   /**
    * Offset of the lighting data, just past the record and block areas.
    */
   public int dataOffset2;
   /**
    * Indexed [light level][0 for tile, 1 for attribute][x][y]; null until prepare runs.
    */
   public short[][][][] layers;
   /**
    * Bytes between the buffer start and the header-declared area; 16 instead of 20 for version 3
    * roms.
    */
   public int headerOffset = 20;
   public LightingMap tileGrid;
   /**
    * Set once parsing starts, so prepare parses at most once per instance.
    */
   public boolean loaded = false;
   /**
    * Number of 48-byte records in the record area.
    */
   public int recordCount = 0;

   public MapLayer(DsRom rom, short type, FileSection section) {
      super(rom, type, section);
      // headerOffset is chosen from the rom version here, while prepare checks the header's
      // version.
      if(rom.getVersion() == 3) {
         this.headerOffset = 16;
      }

      // flags and mode serve as the grid width (x) and height (y) in prepare.
      this.flags = 32;
      this.mode = 32;
   }

   public MapLayer(MapLayer other) {
      super(other);
      // The copy shares the layers array and the LightingMap with the source, so edits to either
      // grid show in both.
      this.layers = other.layers;
      this.flags = other.flags;
      this.mode = other.mode;
      this.headerOffset = other.headerOffset;
      this.dataOffset2 = other.dataOffset2;
      this.tileGrid = other.tileGrid;
      this.loaded = other.loaded;
      this.recordCount = other.recordCount;
   }

   @Override
   public final void prepare() {
      if(!this.loaded) {
         // Set before reading, so a parse that throws is not retried on a later call.
         this.loaded = true;
         ByteBuffer buffer = this.dataSource.readBuffer(false);
         int start = buffer.position();
         int headerSize = buffer.getInt();
         int recordBytes = buffer.getInt();
         int blockBytes = buffer.getInt();
         // The fourth header int is skipped.
         buffer.getInt();
         // Version 3 headers carry no extended-header length. The default of 52 is never applied,
         // because the skip below also runs only for other versions.
         short extraHeader = 52;
         if(this.header.getVersion() != 3) {
            buffer.getShort();
            extraHeader = buffer.getShort();
         }

         // Example: start 0, headerOffset 20, headerSize 8, recordBytes 96 and blockBytes 200 give
         // level 28, dataOffset 124, dataOffset2 324 and recordCount 2. A non-3 version with
         // extraHeader 52 moves the three offsets to 80, 176 and 376.
         this.level = start + this.headerOffset + headerSize;
         this.dataOffset = this.level + recordBytes;
         this.dataOffset2 = this.dataOffset + blockBytes;
         this.recordCount = recordBytes / 48;
         if(this.header.getVersion() != 3) {
            // skip the extended header and shift all offsets past it
            buffer.position(buffer.position() + extraHeader);
            this.dataOffset += extraHeader;
            this.level += extraHeader;
            this.dataOffset2 += extraHeader;
         }

         // Cells are read row by row with x varying fastest, two bytes each, from wherever the
         // header reads left the buffer.
         short[][] cells = new short[this.flags][this.mode];

         for(int y = 0; y < this.mode; ++y) {
            for(int x = 0; x < this.flags; ++x) {
               short cell = buffer.getShort();
               cells[x][y] = cell;
            }
         }

         // Jumps to the lighting data no matter how far the cell reads went.
         buffer.position(this.dataOffset2);
         this.tileGrid = new LightingMap(buffer);
         float value;
         if(this.header.getVersion() == 3) {
            // per-record adjustments of the light map
            if(this.recordType == 171) {
               LightingMap grid;
               (grid = this.tileGrid).getClass();

               // Here the light map is indexed x + 32 * y within a level, with levels 1024 apart.
               // This loop sets rows 27 to 31 of level 0 to 1.0.
               for(int x = 0; x < 32; ++x) {
                  for(int y = 27; y < 32; ++y) {
                     grid.lightmap.setValue(x + 32 * y, 1.0F);
                  }
               }
            } else if(this.recordType == 188) {
               LightingMap grid = this.tileGrid;
               value = 0.0F;

               // Covers every cell of every level with 0.0. The x*32 + y order still reaches each
               // of the 1024 slots per level.
               for(int layer = 0; layer < grid.lightLevels; ++layer) {
                  for(int y = 0; y < 32; ++y) {
                     for(int x = 0; x < 32; ++x) {
                        grid.lightmap.setValue(x * 32 + 1024 * layer + y, value);
                     }
                  }
               }
            } else if(this.recordType == 235) {
               LightingMap grid;
               (grid = this.tileGrid).getClass();

               // Sets column 24 of level 0 to 0.0 across all 32 rows.
               for(int x = 24; x < 25; ++x) {
                  for(int y = 0; y < 32; ++y) {
                     grid.lightmap.setValue(x + 32 * y, 0.0F);
                  }
               }
            }
         }

         // One tile plane and one attribute plane per light level, each flags by mode.
         this.layers = new short[this.tileGrid.lightLevels][2][this.flags][this.mode];

         for(int layer = 0; layer < this.tileGrid.lightLevels; ++layer) {
            for(int y = 0; y < this.mode; ++y) {
               for(int x = 0; x < this.flags; ++x) {
                  int cell = cells[x][y];
                  // The short is sign-extended, but masking keeps both bytes: cell 0x8172 gives
                  // tile 114 and attribute 129.
                  short tile = (short)(cell & 255);
                  short attr = (short)(cell >> 8 & 255);
                  if(this.tileGrid.lightLevels > 1) {
                     // tiles only stay on the layer where the cell is brightest
                     int candidate;
                     int brightest;
                     float maxLight;
                     LightingMap grid;
                     // On every level but the brightest, 114 becomes 8, 115 and 124 become 21, 117
                     // becomes 168, 118 and 122 become 0, and 125 becomes 33. Other tiles pass
                     // through unchanged.
                     switch(tile) {
                     case 114:
                        brightest = 0;
                        maxLight = -999.0F;

                        // The strict comparison sends ties to the lowest level. If every light is
                        // at or below -999, level 0 counts as brightest.
                        for(candidate = 0; candidate < (grid = this.tileGrid).lightLevels; ++candidate) {
                           float light;
                           if((light = grid.lightAt(candidate, x, y)) > maxLight) {
                              maxLight = light;
                              brightest = candidate;
                           }
                        }

                        if(layer != brightest) {
                           tile = 8;
                        }
                        break;
                     case 115:
                     case 124:
                        brightest = 0;
                        maxLight = -999.0F;

                        for(candidate = 0; candidate < (grid = this.tileGrid).lightLevels; ++candidate) {
                           float light;
                           if((light = grid.lightAt(candidate, x, y)) > maxLight) {
                              maxLight = light;
                              brightest = candidate;
                           }
                        }

                        if(layer != brightest) {
                           tile = 21;
                        }
                        break;
                     case 117:
                        brightest = 0;
                        maxLight = -999.0F;

                        for(candidate = 0; candidate < (grid = this.tileGrid).lightLevels; ++candidate) {
                           float light;
                           if((light = grid.lightAt(candidate, x, y)) > maxLight) {
                              maxLight = light;
                              brightest = candidate;
                           }
                        }

                        if(layer != brightest) {
                           tile = 168;
                        }
                        break;
                     case 118:
                     case 122:
                        brightest = 0;
                        maxLight = -999.0F;

                        for(candidate = 0; candidate < (grid = this.tileGrid).lightLevels; ++candidate) {
                           float light;
                           if((light = grid.lightAt(candidate, x, y)) > maxLight) {
                              maxLight = light;
                              brightest = candidate;
                           }
                        }

                        if(layer != brightest) {
                           tile = 0;
                        }
                        break;
                     case 125:
                        brightest = 0;
                        maxLight = -999.0F;

                        for(candidate = 0; candidate < (grid = this.tileGrid).lightLevels; ++candidate) {
                           float light;
                           if((light = grid.lightAt(candidate, x, y)) > maxLight) {
                              maxLight = light;
                              brightest = candidate;
                           }
                        }

                        if(layer != brightest) {
                           tile = 33;
                        }
                     }
                  }

                  short[][][] layerData;
                  (layerData = this.layers[layer])[0][x][y] = tile;
                  layerData[1][x][y] = attr;
               }
            }
         }

         short[][][][] allLayers;
         if(this.header.getVersion() == 3 && this.recordType == 225) {
            // rebuilds the passability of the four layers of this record by hand
            for(int part = 0; part < 4; ++part) {
               for(int row = 0; row < 32; ++row) {
                  for(int col = 0; col < 32; ++col) {
                     boolean open = true;
                     // Columns 28 to 31 start blocked on every part.
                     if(col > 27) {
                        open = false;
                     }

                     if(part == 0) {
                        // Part 0 blocks the listed rows, columns and segments; every other cell
                        // stays open.
                        if(row < 6 || col < 8 || row > 26 && col < 21 || row == 14 && col == 25 || row == 18 && col == 25 || row == 9 && col >= 8 && col <= 11 || col == 11 && row >= 9 && row <= 26 || row == 17 && col >= 11 && col <= 15 || col == 18 && row >= 9 && row <= 19 || row == 19 && col >= 18 && col <= 27 || col == 20 && row >= 19 && row <= 23 || row == 23 && col >= 20 && col <= 24 || col == 24 && row >= 23 && row <= 27 || row == 27 && col >= 20 && col <= 24) {
                           open = false;
                        }
                     } else if(part == 1) {
                        if(col < 3 || row >= 1 && row <= 5 && col <= 19 || row >= 6 && row <= 9 && col >= 12 && col <= 19 || row >= 10 && row <= 19 && col >= 15 && col <= 27 || row >= 20 && row <= 30 && col >= 24 && col <= 27 || row == 9 && col >= 3 && col <= 14 || row == 13 && col >= 6 && col <= 14 || row == 17 && col >= 11 && col <= 14 || row == 19 && col >= 6 && col <= 11 || row == 22 && col >= 3 && col <= 16 || row == 27 && col >= 6 && col <= 11 || row == 7 && col >= 22 && col <= 27 || row == 23 && col >= 20 && col <= 23 || row == 27 && col >= 16 && col <= 23 || col == 6 && row >= 13 && row <= 19 || col == 6 && row >= 24 && row <= 27 || col == 11 && row >= 13 && row <= 30 || col == 16 && row >= 22 && row <= 28 || col == 20 && row >= 20 && row <= 23 || col == 22 && row >= 3 && row <= 7) {
                           open = false;
                        }

                        // Later tests override earlier ones. These points are blocked whatever the
                        // area test said, and the test below reopens its cells even inside blocked
                        // areas.
                        if(row == 7 && col == 9 || row == 16 && col == 9) {
                           open = false;
                        }

                        if(col == 22 && (row == 10 || row == 11 || row == 18 || row == 19)) {
                           open = true;
                        }
                     } else if(part == 2) {
                        if(col < 3 || col > 27 || row >= 1 && row <= 5 && col >= 18 && col <= 23 || row >= 6 && row <= 23 && col >= 11 && col <= 23 || row >= 9 && row <= 15 && col <= 5 || row >= 9 && row <= 13 && col >= 6 && col <= 10 || row >= 18 && row <= 23 && col <= 5 || row >= 20 && row <= 23 && col >= 6 && col <= 10 || row >= 24 && row <= 30 && col >= 15 && col <= 23 || row >= 8 && row <= 22 && col >= 24 && col <= 27 || row == 3 && col >= 3 && col <= 11 || row == 25 && col >= 7 && col <= 14 || row == 27 && col >= 7 && col <= 14 || row == 24 && col >= 24 && col <= 27 || col == 7 && row >= 6 && row <= 8 || col == 11 && row >= 1 && row <= 3 || col == 7 && row >= 24 && row <= 30 && row != 26) {
                           open = false;
                        }

                        if(row == 7 && col == 9 || row == 16 && col == 9) {
                           open = false;
                        }

                        if(col == 4 && (row >= 9 && row <= 10 || row >= 14 && row <= 15) || col == 4 && (row >= 18 && row <= 19 || row >= 22 && row <= 23) || col == 12 && (row >= 6 && row <= 7 || row >= 22 && row <= 23) || col == 26 && (row >= 8 && row <= 9 || row >= 21 && row <= 22) || row == 2 && (col >= 18 && col <= 19 || col >= 22 && col <= 23) || row == 26 && (col >= 15 && col <= 16 || col >= 22 && col <= 23) || row == 29 && (col >= 15 && col <= 16 || col >= 22 && col <= 23)) {
                           open = true;
                        }
                     } else if(part == 3) {
                        // Part 3 starts fully blocked, and only the listed areas are opened.
                        open = false;
                        if(row >= 15 && row <= 17 && col >= 3 && col <= 5 || row >= 14 && row <= 18 && col >= 6 && col <= 10 || row >= 1 && row <= 8 && col >= 8 && col <= 10 || row >= 28 && row <= 30 && col >= 3 && col <= 5 || row >= 1 && row <= 3 && col >= 25 && col <= 27 || row >= 28 && row <= 30 && col >= 25 && col <= 27 || row == 2 && (col >= 11 && col <= 12 || col >= 23 && col <= 24) || row == 29 && (col >= 6 && col <= 7 || col >= 23 && col <= 24) || col == 4 && (row >= 18 && row <= 19 || row >= 26 && row <= 27) || col == 26 && (row >= 4 && row <= 5 || row >= 26 && row <= 27)) {
                           open = true;
                        }
                     }

                     short[][][] layerData = this.layers[part];
                     // Attribute 0 marks an open cell and 128 a blocked one. The row index fills
                     // the x slot and col fills the y slot.
                     layerData[1][row][col] = (short)(open ? 0 : 128);
                     // Tiles are cleared everywhere except part 0 at row 16, column 27.
                     if(part != 0 || row != 16 || col != 27) {
                        layerData[0][row][col] = 0;
                     }
                  }
               }
            }
         } else if(this.header.getVersion() == 3 && this.recordType == 274) {
            for(int index = 0; index < (allLayers = this.layers).length; ++index) {
               // Clears the tile at x 10, y 13 on every light level.
               allLayers[index][0][10][13] = 0;
            }
         }

         if(this.header.getVersion() == 3 && this.recordType == 333) {
            // Sets one light-map entry, index 66, which lies in level 0, to 0.0.
            this.tileGrid.lightmap.setValue(66, 0.0F);
         }

      }
   }

   public final short[][][][] getGrid() {
      // Returns the live array, which is null before prepare; edits made by callers change this
      // layer's grid.
      return this.layers;
   }
}
