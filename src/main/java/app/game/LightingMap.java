/*
 * Parses map records from a buffer and derives a layered height lookup from its link records. The
 * constructor peeks for a magic int; without it only an empty lookup is created and the record
 * arrays stay null. With it, six short counts are read, each array is filled in stream order, and
 * buildLighting runs once, storing a height per cell of a 32x32 grid and stacking repeated cells
 * into further 1024-entry levels that lightAt reads back.
 */
package app.game;

import java.nio.ByteBuffer;

public final class LightingMap {
   public ChunkHeader2[] sprites;
   public ShortTriplet[] lamps;
   public FixedPointReader[] doors;
   public MapLinkRecord[] lightSources;
   public ByteHeader[] walls;
   public HeaderReader2[] decals;
   public SparseFloatMap lightmap;
   public int lightLevels = 1;
   public boolean lightingBuilt = false;

   public static boolean isMagic(ByteBuffer buffer) {
      // Absolute getInt leaves the position unmoved, so the constructor can still choose how to
      // read.
      return buffer.getInt(buffer.position()) == 1128809538;
   }

   public LightingMap(ByteBuffer buffer) {
      if (!isMagic(buffer)) {
         this.lightmap = new SparseFloatMap(1);
      } else {
         // Consumes the magic value; counts and records must follow in exactly this order. Counts
         // are signed shorts, so a negative one makes allocation throw.
         buffer.getInt();
         this.sprites = new ChunkHeader2[buffer.getShort()];
         this.lamps = new ShortTriplet[buffer.getShort()];
         this.doors = new FixedPointReader[buffer.getShort()];
         this.lightSources = new MapLinkRecord[buffer.getShort()];
         this.walls = new ByteHeader[buffer.getShort()];
         this.decals = new HeaderReader2[buffer.getShort()];

         for(int i = 0; i < this.sprites.length; ++i) {
            this.sprites[i] = new ChunkHeader2(buffer);
         }

         for(int i = 0; i < this.lamps.length; ++i) {
            this.lamps[i] = new ShortTriplet(buffer);
         }

         for(int i = 0; i < this.doors.length; ++i) {
            this.doors[i] = new FixedPointReader(buffer);
         }

         for(int i = 0; i < this.lightSources.length; ++i) {
            this.lightSources[i] = new MapLinkRecord(this, buffer);
         }

         for(int i = 0; i < this.walls.length; ++i) {
            this.walls[i] = new ByteHeader(buffer);
         }

         for(int i = 0; i < this.decals.length; ++i) {
            this.decals[i] = new HeaderReader2(buffer);
         }

         this.buildLighting();
      }
   }

   public static ChunkHeader2[] getSprites(LightingMap map) {
      return map.sprites;
   }

   public static ShortTriplet[] getLamps(LightingMap map) {
      return map.lamps;
   }

   public static FixedPointReader[] getDoors(LightingMap map) {
      return map.doors;
   }

   public final void buildLighting() {
      if (!this.lightingBuilt) {
         this.lightmap = new SparseFloatMap(1024);
         int maxLevel = 0;
         MapLinkRecord[] sources = this.lightSources;
         int count = sources.length;

         for(int s = 0; s < count; ++s) {
            MapLinkRecord link = sources[s];
            float spanX = Math.abs(link.fromNode.originX - link.toNode.originX);
            float spanY = Math.abs(link.fromNode.originY - link.toNode.originY);
            ChunkHeader2 from = link.fromNode;
            int startX = from.originX + 16;
            int startY = from.originY + 16;

            // Cells run from the from-node origin plus 16 across the absolute origin differences;
            // only x and y within 0..31 are stored.
            for(int x = startX; (float)x < (float)startX + spanX; ++x) {
               for(int y = startY; (float)y < (float)startY + spanY; ++y) {
                  if (x >= 0 && y >= 0 && y < 32 && x < 32) {
                     float offsetX = (float)(x - 15);
                     float offsetY = (float)(y - 15);
                     ShortTriplet terrain = link.terrain;
                     float depth = terrain.sizeY;
                     float scale = 65536.0F / depth;
                     float slopeX = scale * terrain.sizeX / 65536.0F;
                     float slopeY = scale * terrain.sizeZ / 65536.0F;
                     // Example: sizeX 2, sizeY 4, sizeZ 0, lane offsetY 1, x 17 gives slopeX 0.5,
                     // offsetX 2, height 1024 - 0.75 = 1023.25. A sizeY of 0 yields infinite or
                     // NaN heights, not an exception.
                     float height = link.lane.offsetY * (4096.0F / depth) - (slopeX * offsetX - slopeX / 2.0F) - (slopeY * offsetY - slopeY / 2.0F);
                     int level = 0;
                     int rowBase = y * 32;
                     int key;

                     // an occupied cell moves the value up into the next 32x32 level
                     for(key = rowBase + 0 + x; this.lightmap.contains(key); key = level * 32 * 32 + rowBase + x) {
                        // For cell x 3, y 2 the first value lands on key 67; a second source finds
                        // 67 taken and moves to level 1, key 1091, raising maxLevel to 1.
                        if (++level > maxLevel) {
                           maxLevel = level;
                        }
                     }

                     this.lightmap.put(key, height);
                  }
               }
            }
         }

         this.lightLevels = maxLevel + 1;
         this.lightingBuilt = true;
      }
   }

   /**
    * Uses buildLighting's key layout of level*1024 + y*32 + x; absent keys, including every lookup
    * on a map read without the magic header, return the default value.
    */
   public final float lightAt(int level, int x, int y) {
      SparseFloatMap map = this.lightmap;
      int index = map.indexOf(y * 32 + level * 1024 + x);
      return index < 0 ? map.defaultValue : map.values[index];
   }
}
