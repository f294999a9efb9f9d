/*
 * Checks LightNode's sizing when a BaseStats background supplies padding and a minimum size, and
 * where its single child is placed.
 */
package app.game;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class LightNodeTest {

   @Test
   void childIsCentredInsideTheBackgroundPaddingAndSizesIncludeIt() {
      BaseStats background = new BaseStats();
      background.maxHealth = 2; // left
      background.armor = 4; // right
      background.speed = 1; // top
      background.damage = 3; // bottom
      LightNode table = new LightNode();
      table.applyDrawable(background);
      Node3 child = new Node3();
      child.setSize(10, 6);
      table.addActor(child);

      // Preferred size is child plus padding: 10 + 2 + 4 = 16 wide and 6 + 1 + 3 = 10 high.
      assertEquals(16, table.getPrefWidth());
      assertEquals(10, table.getPrefHeight());

      table.setSize(40, 20);
      // Inside 40x20 the content area is 34x16. The child is centred at x 2 + (34 - 10) / 2 = 14
      // and y 3 + (16 - 6) / 2 = 8, so y counts up from the bottom padding, and the child keeps
      // its size.
      table.release();
      assertEquals(14, child.translateX);
      assertEquals(8, child.translateY);
      assertEquals(10, child.width);
      assertEquals(6, child.height);
   }

   @Test
   void backgroundMinimumSizeWinsOverASmallerRow() {
      BaseStats background = new BaseStats();
      // These values act as the background's minimum size and win over the padded row's 16x10.
      background.range = 50;
      background.cooldown = 30;
      LightNode table = new LightNode();
      table.applyDrawable(background);
      Node3 child = new Node3();
      child.setSize(10, 6);
      table.addActor(child);

      assertEquals(50, table.getMinWidth());
      assertEquals(30, table.getMinHeight());
   }
}
