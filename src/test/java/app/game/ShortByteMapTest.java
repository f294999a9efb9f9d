/*
 * Drives ShortByteMap the way callers count with it. insertSlot returns a slot for a new key,
 * after which the caller writes the byte and calls addElement(rehashed); for a key already present
 * it returns -(slot + 1). 600 seeded draws from -200..199 make the table grow. The map is then
 * checked against a HashMap by scanning the slots that buffer marks live, and again through
 * lookupByte.
 */
package app.game;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import org.junit.jupiter.api.Test;

class ShortByteMapTest {

   @Test
   void countsEachKeyThroughGrowthAsTheSeedDialogCountsItsSlots() {
      ShortByteMap counts = new ShortByteMap();
      Map<Short, Integer> expected = new HashMap<>();
      Random random = new Random(5);
      for (int i = 0; i < 600; i++) {
         short key = (short) (random.nextInt(400) - 200);
         int index = counts.insertSlot(key);
         // As SellAllTask counts: a key already present is bumped, a new one starts at 1.
         if (index < 0) {
            // Decodes the existing key's slot: an index of -4 gives slot 3.
            counts.byteValues[-index - 1]++;
         } else {
            counts.byteValues[index] = 1;
            // Registers the new entry; the size check below relies on this call after every new
            // key.
            counts.addElement(counts.rehashed);
         }
         expected.merge(key, 1, Integer::sum);
      }
      assertEquals(expected.size(), counts.size);
      int live = 0;
      for (int i = 0; i < counts.keys.length; i++) {
         // A buffer value of 1 marks a slot holding a live key.
         if (counts.buffer[i] == 1) {
            live++;
            assertEquals(expected.get(counts.keys[i]).byteValue(), counts.byteValues[i]);
         }
      }
      assertEquals(expected.size(), live);
      // The drawn keys run from -200 to 199, so -201 and 200 must read 0, as any absent key does.
      for (short key = -201; key <= 200; key++) {
         assertEquals(expected.getOrDefault(key, 0).byteValue(), counts.lookupByte(key));
      }
   }

   @Test
   void mapsWithTheSameValueUnderDifferentKeysAreNotEqual() {
      ShortByteMap one = new ShortByteMap();
      ShortByteMap two = new ShortByteMap();
      one.byteValues[one.insertSlot((short) 1)] = 5;
      one.addElement(one.rehashed);
      two.byteValues[two.insertSlot((short) 2)] = 5;
      two.addElement(two.rehashed);
      // The maps hold the same value under different keys, so equality must compare the keys as
      // well.
      assertNotEquals(one, two);
   }
}
