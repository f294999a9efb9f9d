/*
 * Registers FloatFieldAccessor for AttributeSource and runs two one-second tweens on one element:
 * type 3 moves x and y, which stay whole numbers, and type 4 changes scale.
 */
package app.game;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class FloatFieldAccessorTest {

   @Test
   void tweenMovesAndScalesTheElementInWholePixels() {
      ActionFactory.registry.put(AttributeSource.class, new FloatFieldAccessor());
      AttributeSource element = new AttributeSource();
      element.x = 10;
      element.y = -4;

      ActionFactory move = ActionFactory.create(element, 3, 1.0F).target(13.9F, -7.9F);
      move.start();
      move.update(0.5F);
      // Half way: 11.95 and -5.95 truncate toward zero.
      assertEquals(11, element.x);
      assertEquals(-5, element.y);
      // 0.5 plus 0.6 passes the one-second duration, so the move ends on the targets truncated: 13
      // and -7.
      move.update(0.6F);
      assertEquals(13, element.x);
      assertEquals(-7, element.y);

      ActionFactory scale = ActionFactory.create(element, 4, 1.0F).target(3.0F);
      scale.start();
      scale.update(1.1F);
      assertEquals(3.0F, element.scale, 1.0E-5F);
   }
}
