/*
 * Parses a point-data file from a FileSection. After a magic-int check it reads a header of
 * offsets and slices fixed-size records from the regions between consecutive offsets. A bad magic
 * is logged and leaves all four arrays empty. mapCode maps type-2 ids to codes 0 to 16.
 */
package app.game;

import java.nio.ByteBuffer;

public final class PointDataFile {
   public static final Logger2 LOG = LoggerFactory.getLogger(PointDataFile.class);
   public ByteBuffer buffer;
   public MeshHeader[] entries;
   public ResourceHeader[] channels;
   public DataPoint[] points;
   public PositionRecord[] extras;

   public PointDataFile(FileSection section) {
      this.buffer = section.toBuffer();
      if (this.buffer.getInt() != 347218) {
         LOG.info(section.label + " Not a valid pointdata file.");
         this.entries = new MeshHeader[0];
         this.channels = new ResourceHeader[0];
         this.points = new DataPoint[0];
         this.extras = new PositionRecord[0];
      } else {
         // The header is eight ints: one skipped, four section offsets, then two more skipped.
         this.buffer.getInt();
         int entriesOffset = this.buffer.getInt();
         int channelsOffset = this.buffer.getInt();
         int pointsOffset = this.buffer.getInt();
         int extrasOffset = this.buffer.getInt();
         this.buffer.getInt();
         this.buffer.getInt();
         this.buffer.position(entriesOffset);
         // Counts come from the gaps between offsets. For example, entries at 32 and channels at
         // 256 give (256-32)/112 = 2 entries, and leftover bytes are dropped by integer division.
         int entryCount = (channelsOffset - entriesOffset) / 112;
         this.entries = new MeshHeader[entryCount];

         for(int i = 0; i < entryCount; ++i) {
            this.entries[i] = new MeshHeader(i, this.buffer);
         }

         int channelCount = (pointsOffset - channelsOffset) / 72;
         // channel indices are handed out as bytes
         if (channelCount > 127) {
            // Throws with no message before channels, points or extras are assigned.
            throw new RuntimeException();
         } else {
            this.channels = new ResourceHeader[channelCount];
            this.buffer.position(channelsOffset);

            int i;
            for(i = 0; i < channelCount; ++i) {
               this.channels[i] = new ResourceHeader((byte)i, this.buffer);
            }

            // Points are 36 bytes each and end where the extras region begins.
            int pointCount = (extrasOffset - pointsOffset) / 36;
            this.points = new DataPoint[pointCount];
            this.buffer.position(pointsOffset);

            for(i = 0; i < pointCount; ++i) {
               this.points[i] = new DataPoint(this.buffer);
            }

            // One extra record per channel, read from extrasOffset with no end offset to bound it.
            this.extras = new PositionRecord[channelCount];
            this.buffer.position(extrasOffset);

            for(int k = 0; k < channelCount; ++k) {
               this.extras[k] = new PositionRecord(this.buffer);
            }
         }

      }
   }

   /**
    * Returns -1 for any type other than 2 and for unlisted ids. Ids 241 to 244 all map to 10, and
    * for example mapCode(2, 66) is 1.
    */
   public static short mapCode(byte type, short id) {
      if (type != 2) {
         return -1;
      } else {
         switch(id) {
         case 28:
            return 5;
         case 30:
            return 6;
         case 36:
            return 0;
         case 66:
            return 1;
         case 114:
            return 2;
         case 121:
            return 3;
         case 137:
            return 4;
         case 209:
            return 7;
         case 211:
            return 8;
         case 214:
            return 9;
         case 241:
         case 242:
         case 243:
         case 244:
            return 10;
         case 249:
            return 11;
         case 255:
            return 12;
         case 338:
            return 13;
         case 339:
            return 14;
         case 340:
            return 15;
         case 341:
            return 16;
         default:
            return -1;
         }
      }
   }
}
