package app.game;

/**
 * The 4-byte header of one MPEG audio frame, as BitStream.readFrame finds it: version (row),
 * layer (stage 1 to 3), sample rate (column), channel mode, and the subband counts that the
 * layer I and II decoders work through.
 */
public final class MpegHeader {
   /** Sample rates by version row (0 MPEG-2, 1 MPEG-1, 2 MPEG-2.5) and rate column. */
   public static final int[][] table = {{22050, 24000, 16000, 1}, {44100, 48000, 32000, 1}, {11025, 12000, 8000, 1}};

   /** Bit rates in kbit/s by [MPEG-1 ? 0 : 1][layer - 1][index]. */
   private static final int[][][] BITRATES = {
         {{0, 32, 64, 96, 128, 160, 192, 224, 256, 288, 320, 352, 384, 416, 448},
               {0, 32, 48, 56, 64, 80, 96, 112, 128, 160, 192, 224, 256, 320, 384},
               {0, 32, 40, 48, 56, 64, 80, 96, 112, 128, 160, 192, 224, 256, 320}},
         {{0, 32, 48, 56, 64, 80, 96, 112, 128, 144, 160, 176, 192, 224, 256},
               {0, 8, 16, 24, 32, 40, 48, 56, 64, 80, 96, 112, 128, 144, 160},
               {0, 8, 16, 24, 32, 40, 48, 56, 64, 80, 96, 112, 128, 144, 160}}};

   public int row;
   public int column;
   /** The layer: 1, 2 or 3. */
   public int stage;
   public int bitrateIndex;
   public boolean padding;
   /** 0 stereo, 1 joint stereo, 2 dual channel, 3 single channel. */
   private int mode;
   public int modeExtension;
   /** Number of subbands carrying samples. */
   public int blockTotal;
   /** Subbands below this one are coded per channel, the rest share one intensity-coded value. */
   public int stereoBlockCount;
   /** The CRC stored after the header; decodeState is fed the header bits (null without CRC). */
   public short checksum;
   public Crc16Calculator decodeState;
   /** Whole frame length in bytes, header included. */
   public int frameSize;
   /** The header as read: 32 bits, the sync word first. */
   public int word;

   /** Parses a 32-bit header word; null when it is not a usable frame header. */
   static MpegHeader parse(int word) {
      int versionBits = word >>> 19 & 3;
      int layerBits = word >>> 17 & 3;
      int bitrate = word >>> 12 & 15;
      int rate = word >>> 10 & 3;
      if ((word >>> 21) != 0x7FF || versionBits == 1 || layerBits == 0 || bitrate == 0 || bitrate == 15 || rate == 3) {
         return null;
      }
      MpegHeader header = new MpegHeader();
      header.word = word;
      header.row = versionBits == 3 ? 1 : versionBits == 2 ? 0 : 2;
      header.column = rate;
      header.stage = 4 - layerBits;
      header.bitrateIndex = bitrate;
      header.padding = (word >>> 9 & 1) != 0;
      header.mode = word >>> 6 & 3;
      header.modeExtension = word >>> 4 & 3;
      boolean mpeg1 = header.row == 1;
      int bitsPerSecond = BITRATES[mpeg1 ? 0 : 1][header.stage - 1][bitrate] * 1000;
      int sampleRate = header.sampleRate();
      int pad = header.padding ? 1 : 0;
      if (header.stage == 1) {
         header.frameSize = (12 * bitsPerSecond / sampleRate + pad) * 4;
      } else {
         header.frameSize = (header.stage == 3 && !mpeg1 ? 72 : 144) * bitsPerSecond / sampleRate + pad;
      }
      header.blockTotal = 32;
      if (header.stage == 2) {
         header.blockTotal = mpeg1 ? layerTwoSubbands(header) : 30;
      }
      if (header.mode == 1) {
         header.stereoBlockCount = Math.min((header.modeExtension << 2) + 4, header.blockTotal);
      }
      if ((word >>> 16 & 1) == 0) {
         header.decodeState = new Crc16Calculator();
         header.decodeState.updateCrc(word, 16);
      }
      return header;
   }

   // Layer II allocation table choice (ISO 11172-3 B.2) by the bit rate of one channel.
   private static int layerTwoSubbands(MpegHeader header) {
      int perChannel = header.bitrateIndex;
      if (header.mode != 3) {
         perChannel = perChannel == 4 ? 1 : perChannel - 4;
      }
      if (perChannel == 1 || perChannel == 2) {
         return header.column == 2 ? 12 : 8;
      }
      return header.column == 1 || perChannel >= 3 && perChannel <= 5 ? 27 : 30;
   }

   public int mode() {
      return this.mode;
   }

   public int sampleRate() {
      return table[this.row][this.column];
   }
}
