package app.game;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads an MPEG audio stream frame by frame: readFrame finds the next frame header and loads the
 * frame's data, which the layer decoders then take apart with readBits.
 */
public final class BitStream {
   private final InputStream in;
   private MpegHeader first;
   private byte[] frame = new byte[0];
   private int frameLength;
   private int bitPosition;
   /** The header of the frame that readFrame loaded last. */
   public MpegHeader current;

   public BitStream(InputStream in) {
      this.in = new BufferedInputStream(in);
   }

   /** The next frame's header, with its data ready for readBits; null at the end of the stream. */
   public MpegHeader readFrame() throws IOException {
      if (this.first == null) {
         skipTag();
      }
      int word = 0;
      int count = 0;
      while (true) {
         int b = this.in.read();
         if (b < 0) {
            return null;
         }
         word = word << 8 | b;
         if (++count < 4) {
            continue;
         }
         MpegHeader header = MpegHeader.parse(word);
         // After the first frame, a header must keep its version, layer and rate to count as one.
         if (header == null || this.first != null && (header.row != this.first.row
               || header.stage != this.first.stage || header.column != this.first.column)) {
            continue;
         }
         int length = header.frameSize - 4;
         if (header.decodeState != null) {
            int high = this.in.read();
            int low = this.in.read();
            if (low < 0) {
               return null;
            }
            header.checksum = (short) (high << 8 | low);
            length -= 2;
         }
         if (length < 0 || !fill(length)) {
            return null;
         }
         if (this.first == null) {
            this.first = header;
         }
         this.current = header;
         return header;
      }
   }

   /** Reads the next bits of the frame, highest first; bits past the frame's end read as 0. */
   public int readBits(int bits) {
      int value = 0;
      for (int i = 0; i < bits; i++) {
         int index = this.bitPosition >>> 3;
         int bit = index < this.frameLength ? this.frame[index] >>> 7 - (this.bitPosition & 7) & 1 : 0;
         value = value << 1 | bit;
         this.bitPosition++;
      }
      return value;
   }

   /** The data of the current frame, after its header and checksum. */
   public byte[] frameData() {
      return java.util.Arrays.copyOf(this.frame, this.frameLength);
   }

   /** Drops what is left of the current frame. */
   public void closeFrame() {
      this.frameLength = 0;
      this.bitPosition = 0;
   }

   public void close() throws IOException {
      this.in.close();
   }

   private boolean fill(int length) throws IOException {
      if (this.frame.length < length) {
         this.frame = new byte[length];
      }
      int read = 0;
      while (read < length) {
         int n = this.in.read(this.frame, read, length - read);
         if (n < 0) {
            return false;
         }
         read += n;
      }
      this.frameLength = length;
      this.bitPosition = 0;
      return true;
   }

   // An ID3v2 tag at the start ("ID3", version, flags, 4 seven-bit size bytes) is passed over.
   private void skipTag() throws IOException {
      this.in.mark(10);
      byte[] head = new byte[10];
      int read = this.in.readNBytes(head, 0, 10);
      if (read < 10 || head[0] != 'I' || head[1] != 'D' || head[2] != '3') {
         this.in.reset();
         return;
      }
      long size = (head[6] & 0x7F) << 21 | (head[7] & 0x7F) << 14 | (head[8] & 0x7F) << 7 | head[9] & 0x7F;
      this.in.skipNBytes(size);
   }
}
