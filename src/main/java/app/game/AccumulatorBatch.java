/*
 * Decodes vector-coded data from the decoder's bit reader and adds it into per-channel float
 * buffers. For each layer up to grid.height, it walks the partitions of the range from bitPos to
 * bitBuf in blockType-sized steps. On layer 0 it also reads one group index per channel, and each
 * group's grid row gives the classes for tileWidth partitions. It caches those rows in the shared
 * static buffers so later layers can reuse them. Each class whose layer bit is set picks a tile
 * whose vectors are summed into the channel. apply moves the selected channels to the front before
 * calling addSamples.
 */
package app.game;

public class AccumulatorBatch extends Strategy2 {
   /**
    * Class rows indexed [channel][group], grown on demand and shared by every call, which is why
    * addSamples is synchronized.
    */
   public static int[][][] buffers;
   public static int[][] cache;

   static {
      buffers = new int[2][][];
   }

   public AccumulatorBatch() {
   }

   /**
    * Returns 0 on every path, including the early exits when an index read gives -1 or a grid row
    * is null; samples already added before such an exit stay in channelData.
    */
   public static synchronized int addSamples(AudioPacketDecoder audio, Object data, float[][] channelData, int channelCount, int mode) {
      StateData grid = (StateData)data;
      DecoderState2 dec = grid.state;
      int stepSize = dec.blockType;
      int startIndex = dec.bitPos;
      int tileWidth = grid.tile.stride;
      // Partition count: bitPos 0, bitBuf 256 and blockType 32 give 8 partitions, and with a
      // stride of 4 tileCount is (8 + 3) / 4 = 2 groups.
      int channelLength = (dec.bitBuf - startIndex) / stepSize;
      int tileCount = (channelLength + tileWidth - 1) / tileWidth;
      // Replacing the outer array drops every cached row, and the loop below then allocates new
      // rows of tileCount entries.
      if(buffers.length < channelCount) {
         buffers = new int[channelCount][][];
      }

      for(int bufferIndex = 0; bufferIndex < channelCount; ++bufferIndex) {
         int[][] row = buffers[bufferIndex];
         if(row == null || row.length < tileCount) {
            buffers[bufferIndex] = new int[tileCount][];
         }
      }

      for(int layerIndex = 0; layerIndex < grid.height; ++layerIndex) {
         int i = 0;

         for(int j = 0; i < channelLength; ++j) {
            // Class rows are read only on the first layer, and later layers reuse buffers[c][j],
            // so layer 0 must run first.
            if(layerIndex == 0) {
               for(int c = 0; c < channelCount; ++c) {
                  int tileIndex = grid.tile.readIndex(audio.bitReader);
                  if(tileIndex == -1) {
                     return 0;
                  }

                  buffers[c][j] = grid.grid[tileIndex];
                  if(buffers[c][j] == null) {
                     return 0;
                  }
               }
            }

            for(int c = 0; c < tileWidth && i < channelLength; ++c, ++i) {
               for(int k = 0; k < channelCount; ++k) {
                  int position = i * stepSize + startIndex;
                  int channelBitFlags = buffers[k][j][c];
                  TileAtlas tile;
                  // Skips the partition when this layer's bit is clear in the class's codeLengths
                  // mask, or when the mapped tile is null.
                  if((dec.codeLengths[channelBitFlags] & 1 << layerIndex) != 0 && (tile = grid.tiles[grid.mapping[channelBitFlags][layerIndex]]) != null) {
                     int readStatus = 0;
                     if(mode == 0) {
                        float[] channel = channelData[k];
                        BitReader reader = audio.bitReader;
                        // Locks the tile because tile.offsets is scratch space kept on the shared
                        // tile rather than per call.
                        synchronized(tile) {
                           int entryCount = stepSize / tile.stride;
                           if(tile.offsets.length < entryCount) {
                              tile.offsets = new int[entryCount];
                           }

                           for(int n = 0; n < entryCount; ++n) {
                              int entry = tile.readIndex(reader);
                              if(entry == -1) {
                                 readStatus = -1;
                                 break;
                              }

                              tile.offsets[n] = entry * tile.stride;
                           }

                           // If a read fails, this partition gets nothing added. With blockType 8
                           // and stride 2, entryCount is 4, and entry n's two components land at
                           // position+n and position+4+n.
                           if(readStatus != -1) {
                              // output is grouped by component: first component of every entry, then the second, ...
                              int base = 0;
                              for(int dim = 0; dim < tile.stride; ++dim) {
                                 for(int n = 0; n < entryCount; ++n) {
                                    channel[position + base + n] += tile.values[tile.offsets[n] + dim];
                                 }

                                 base += entryCount;
                              }
                           }
                        }
                     } else if(mode == 1) {
                        float[] channel = channelData[k];
                        BitReader reader = audio.bitReader;
                        int pos = 0;
                        // Each entry adds stride consecutive values. For strides up to 8 the cases
                        // fall through, so stride 8 runs all eight lines and stride 3 runs only
                        // the last three.
                        if(tile.stride <= 8) {
                           while(pos < stepSize) {
                              int entry = tile.readIndex(reader);
                              if(entry == -1) {
                                 readStatus = -1;
                                 break;
                              }

                              int base = entry * tile.stride;
                              int offset = 0;
                              switch(tile.stride) {
                              case 8:
                                 channel[position + pos++] += tile.values[base + offset++];
                              case 7:
                                 channel[position + pos++] += tile.values[base + offset++];
                              case 6:
                                 channel[position + pos++] += tile.values[base + offset++];
                              case 5:
                                 channel[position + pos++] += tile.values[base + offset++];
                              case 4:
                                 channel[position + pos++] += tile.values[base + offset++];
                              case 3:
                                 channel[position + pos++] += tile.values[base + offset++];
                              case 2:
                                 channel[position + pos++] += tile.values[base + offset++];
                              case 1:
                                 channel[position + pos++] += tile.values[base + offset++];
                                 break;
                              default:
                                 continue;
                              }
                           }
                        } else {
                           while(pos < stepSize) {
                              int entry = tile.readIndex(reader);
                              if(entry == -1) {
                                 readStatus = -1;
                                 break;
                              }

                              int base = entry * tile.stride;

                              for(int offset = 0; offset < tile.stride; ++offset) {
                                 channel[position + pos++] += tile.values[base + offset];
                              }
                           }
                        }
                     }

                     if(readStatus == -1) {
                        return 0;
                     }
                  }
               }
            }
         }
      }

      return 0;
   }

   @Override
   public int apply(AudioPacketDecoder dec, Object atlas, float[][] channelData, int[] selector, int channelCount) {
      int outSelector = 0;

      // Moves channels with a nonzero selector to the front of channelData in place; selector
      // {0,1,1} makes slots 0 and 1 hold channels 1 and 2.
      for(int i = 0; i < channelCount; ++i) {
         if(selector[i] != 0) {
            channelData[outSelector++] = channelData[i];
         }
      }

      if(outSelector != 0) {
         return addSamples(dec, atlas, channelData, outSelector, 0);
      } else {
         return 0;
      }
   }
}
