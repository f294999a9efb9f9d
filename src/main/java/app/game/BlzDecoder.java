/*
 * Expands a buffer whose tail holds compressed bytes plus an 8-byte footer. Literal bytes and
 * back-references are written after an uncompressed prefix, and that region is then reversed. The
 * input array is reversed in place and so is modified. A zero added length returns a plain copy, a
 * malformed footer throws RuntimeException, and a footer shorter than 8 bytes returns null.
 */
package app.game;

public abstract class BlzDecoder {

   public static byte[] decompress(byte[] data) {
      int flags = 0;
      int rawLength = data.length;
      int tail = rawLength - 4;
      // The low 31 bits of the last four bytes, read little-endian, give how many bytes
      // decompression adds.
      int extraLength = data[tail] & 255 | (data[tail + 1] & 255) << 8 | (data[tail + 2] & 255) << 16 | (data[tail + 3] & 127) << 24;
      int encodedLength;
      int outLength;
      if(extraLength < 1) {
         encodedLength = 0;
         outLength = rawLength;
      } else {
         if(rawLength < 8) {
            return null;
         }

         byte headerLength = data[rawLength - 5];
         if(headerLength < 8 || headerLength > 11) {
            throw new RuntimeException("blz decompression error");
         }

         if(rawLength <= headerLength) {
            throw new RuntimeException("blz decompression error");
         }

         int footer = rawLength - 8;
         int packedLength = (data[footer] & 255 | (data[footer + 1] & 255) << 8 | (data[footer + 2] & 255) << 16 | (data[footer + 3] & 127) << 24) & 16777215;
         // Example: 100 input bytes with packed length 60, header 8 and extra 40 give 40 plain
         // bytes, 140 output bytes, 52 encoded bytes and end 92.
         int plainLength = rawLength - packedLength;
         outLength = plainLength + packedLength + extraLength;
         if(outLength > 16777215) {
            throw new RuntimeException("blz decompression error");
         }

         encodedLength = packedLength - headerLength;
         rawLength = plainLength;
      }

      byte[] out = new byte[outLength];
      int src = 0;
      int dst = 0;
      int end = rawLength + encodedLength;

      // The leading part is stored uncompressed.
      for(int i = 0; i < rawLength; ++i) {
         out[dst++] = data[src++];
      }

      // The compressed part is read back to front, so it is reversed in place first.
      for(int low = rawLength, high = end - 1; low < high; ++low, --high) {
         byte swap = data[low];
         data[low] = data[high];
         data[high] = swap;
      }

      int mask = 0;

      while(dst < outLength) {
         // Flag bits are used from the high bit down, and a new flag byte is read every eight
         // tokens. Because mask starts at 0, a flag byte is also read on the first pass.
         if((mask >>>= 1) == 0) {
            if(src == end) {
               break;
            }

            flags = data[src++] & 255;
            mask = 128;
         }

         if((flags & mask) == 0) {
            if(src != end) {
               out[dst++] = data[src++];
               continue;
            }
         } else if(src + 1 < end) {
            int info = (data[src] & 255) << 8 | data[src + 1] & 255;
            src += 2;
            // Example: info bytes 0x20 0x05 copy 2+3 = 5 bytes from 5+3 = 8 back. Byte-by-byte
            // copying lets an overlapping copy repeat recent output, and count is clamped to the
            // space left.
            int count = (info >>> 12) + 2 + 1;
            if(dst + count > outLength) {
               count = outLength - dst;
            }

            int distance = (info & 4095) + 3;
            while(count-- > 0) {
               out[dst] = out[dst - distance];
               ++dst;
            }
            continue;
         }

         // Running out of input ends the loop early and leaves the remaining output bytes zero.
         break;
      }

      // Output after the plain prefix was produced back to front, so it is flipped into forward
      // order here.
      for(int low = rawLength, high = outLength - 1; low < high; ++low, --high) {
         byte swap = out[low];
         out[low] = out[high];
         out[high] = swap;
      }

      return out;
   }
}
