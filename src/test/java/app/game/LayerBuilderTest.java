/*
 * Plays tween trees built with LayerBuilder over fixed 1/60 s frames through an UpdatableList, and
 * checks the animated Vec2 at chosen times for sequences, parallel groups, a large backward step
 * and unbalanced end calls. registerAccessor runs once before all tests so that ActionFactory can
 * tween Vec2 through Vector2Accessor. As the asserts show, ActionFactory.create is given 1 to move
 * x and 2 to move y.
 */
package app.game;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class LayerBuilderTest {

   private static final float FRAME = 1.0F / 60.0F;

   @BeforeAll
   static void registerAccessor() {
      ActionFactory.registry.put(Vec2.class, new Vector2Accessor());
   }

   private static void play(UpdatableList manager, float seconds) {
      // Steps while t < seconds, so about seconds times 60 frames run; accumulated float rounding
      // can add one frame.
      for (float t = 0.0F; t < seconds; t += FRAME) {
         manager.update(FRAME);
      }
   }

   @Test
   void sequencePlayedOverFramesWaitsThenReachesEachEndValueInTurn() {
      Vec2 point = new Vec2();
      int[] calls = new int[1];
      // The template opens with a 0.5 s wait; x then moves to 10 over 1 s, a callback fires, and
      // y moves to 4 over 0.5 s.
      LayerBuilder tree = NodeOps.combine(TrackTemplates.baseTemplate(0.5F)
            .push(ActionFactory.create(point, 1, 1.0F).target(10.0F))
            .push(ActionFactory.of((index, tween) -> calls[0]++)),
            LayerBuilder.create().push(ActionFactory.create(point, 2, 0.5F).target(4.0F)));
      UpdatableList manager = new UpdatableList();
      tree.attachTo(manager);

      // About 0.45 s is still inside the 0.5 s opening wait, so x is unchanged.
      play(manager, 0.45F);
      assertEquals(0.0F, point.x, 1.0E-4F);
      // About 1.05 s in, x is roughly 0.55 s into its 1 s move; the callback and the y step come
      // after it and have not begun.
      play(manager, 0.6F);
      assertTrue(point.x > 0.0F && point.x < 10.0F);
      assertEquals(0, calls[0]);
      assertEquals(0.0F, point.y, 1.0E-4F);

      // About 2.55 s in, past the 0.5 + 1 + 0.5 = 2 s total, both end values are reached and the
      // callback has fired exactly once.
      play(manager, 1.5F);
      assertEquals(10.0F, point.x, 1.0E-4F);
      assertEquals(4.0F, point.y, 1.0E-4F);
      assertEquals(1, calls[0]);
      assertTrue(tree.isFinished());
   }

   @Test
   void parallelGroupPlaysItsChildrenTogetherAndTheManagerDropsTheFinishedTree() {
      Vec2 point = new Vec2();
      LayerBuilder tree = LayerBuilder.create().beginParallel()
            .push(ActionFactory.create(point, 1, 1.0F).target(6.0F))
            .push(ActionFactory.create(point, 2, 0.5F).target(-2.0F))
            .end();
      UpdatableList manager = new UpdatableList();
      tree.addTo(manager);

      // The 0.5 s y tween has finished at -2, while x is near the middle of its move to 6.
      play(manager, 0.55F);
      assertEquals(-2.0F, point.y, 1.0E-4F);
      assertTrue(point.x > 2.5F && point.x < 3.5F);
      assertFalse(tree.isFinished());

      play(manager, 0.6F);
      assertEquals(6.0F, point.x, 1.0E-4F);
      assertTrue(tree.isFinished());
      // One more update after the tree finishes removes it from the manager.
      manager.update(FRAME);
      assertEquals(0, manager.size());
   }

   @Test
   void aLargeStepBackFromTheMiddleOfASequenceReturnsItsStepsToTheirStartValues() {
      Vec2 point = new Vec2();
      LayerBuilder tree = LayerBuilder.create()
            .push(ActionFactory.create(point, 1, 1.0F).target(10.0F))
            .push(ActionFactory.create(point, 2, 1.0F).target(4.0F));
      UpdatableList manager = new UpdatableList();
      tree.addTo(manager);
      play(manager, 1.5F);
      assertEquals(10.0F, point.x, 1.0E-4F);
      assertTrue(point.y > 0.0F && point.y < 4.0F);

      // A -3 s step from 1.5 s goes back past the start of both steps, returning x and y to 0.
      tree.update(-3.0F);
      assertEquals(0.0F, point.x, 1.0E-4F);
      assertEquals(0.0F, point.y, 1.0E-4F);
   }

   @Test
   void closingMoreGroupsThanWereOpenedLeavesTheStepsInTheTree() {
      Vec2 point = new Vec2();
      // Two end calls with no open group are tolerated; the jump step is still added and sets x to
      // 3 within the first frames.
      LayerBuilder tree = LayerBuilder.create().end().end()
            .add(ActionFactory.jump(1, point).target(3.0F));
      UpdatableList manager = new UpdatableList();
      tree.addTo(manager);
      play(manager, 0.1F);
      assertEquals(3.0F, point.x, 1.0E-4F);
   }
}
