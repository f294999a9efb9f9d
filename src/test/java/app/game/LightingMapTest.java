/*
 * Tests how LightingMap reads a little-endian lighting blob built by the lighting helper and
 * answers lightAt per level, including data without the expected magic.
 */
package app.game;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import org.junit.jupiter.api.Test;

class LightingMapTest {

   /** Two nodes two cells apart in x and one in y, a flat 4096-deep terrain, a lane at height 3 and links times that link. */
   private static ByteBuffer lighting(int links) {
      // 128 bytes hold the header and up to a few links; flip leaves the buffer ready to read from
      // position 0.
      ByteBuffer b = ByteBuffer.allocate(128).order(ByteOrder.LITTLE_ENDIAN);
      b.putInt(1128809538);
      b.putShort((short) 2).putShort((short) 1).putShort((short) 1).putShort((short) links).putShort((short) 0).putShort((short) 0);
      b.putShort((short) 0).putShort((short) 0).putShort((short) 0).putShort((short) 0);
      b.putShort((short) 0).putShort((short) 2).putShort((short) 0).putShort((short) 1);
      b.putShort((short) 0).putShort((short) 0).putShort((short) 4096).putShort((short) 0).putShort((short) 0).putShort((short) 0);
      b.putShort((short) 0).putShort((short) -3);
      // Each link is four shorts; writing the same link twice makes the two overlap.
      for (int i = 0; i < links; i++) {
         b.putShort((short) 0).putShort((short) 1).putShort((short) 0).putShort((short) 0);
      }
      return b.flip();
   }

   @Test
   void aLinkLightsTheCellsBetweenItsNodes() {
      LightingMap map = new LightingMap(lighting(1));

      assertEquals(1, map.lightLevels);
      // Only (16,16) and (17,16) are lit at 3.0; (18,16) and (16,17) stay at 0.
      assertEquals(3.0F, map.lightAt(0, 16, 16));
      assertEquals(3.0F, map.lightAt(0, 17, 16));
      assertEquals(0.0F, map.lightAt(0, 18, 16));
      assertEquals(0.0F, map.lightAt(0, 16, 17));
   }

   @Test
   void overlappingLinksStackOnTheNextLevel() {
      // Two overlapping links produce two levels, and the second one is lit on level 1.
      LightingMap map = new LightingMap(lighting(2));

      assertEquals(2, map.lightLevels);
      assertEquals(3.0F, map.lightAt(1, 16, 16));
   }

   @Test
   void dataWithoutTheMagicGivesAnEmptyMap() {
      // Eight zero bytes lack the magic, so no sprites are built and every light query returns 0.
      LightingMap map = new LightingMap(ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN));

      assertNull(map.sprites);
      assertEquals(0.0F, map.lightAt(0, 16, 16));
   }
}
