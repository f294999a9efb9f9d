package app.game;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

class BlzDecoderTest {

   /** Plain bytes, a back-to-front stream of three literals and one 12-byte back reference, then the footer. */
   private static byte[] compressed(int headerLength) {
      byte[] stream = {0x10, 'a', 'b', 'c', (byte) 0x90, 0x00};
      byte[] data = new byte[2 + stream.length + 8];
      data[0] = 1;
      data[1] = 2;
      for (int i = 0; i < stream.length; i++) {
         data[2 + i] = stream[stream.length - 1 - i];
      }
      data[8] = 14; // compressed tail: stream and footer
      data[11] = (byte) headerLength;
      data[12] = 1; // the output is one byte longer than the input
      return data;
   }

   @Test
   void decodesLiteralsAndBackReferencesIntoForwardOrder() {
      byte[] expected = {1, 2, 'c', 'b', 'a', 'c', 'b', 'a', 'c', 'b', 'a', 'c', 'b', 'a', 'c', 'b', 'a'};
      assertArrayEquals(expected, BlzDecoder.decompress(compressed(8)));
   }

   @Test
   void copiesInputWithoutExtraLengthUnchanged() {
      byte[] plain = {9, 8, 7, 6, 0, 0, 0, 0};
      assertArrayEquals(plain.clone(), BlzDecoder.decompress(plain));
   }

   @Test
   void rejectsHeaderLengthOutsideEightToEleven() {
      assertThrows(RuntimeException.class, () -> BlzDecoder.decompress(compressed(12)));
   }
}
