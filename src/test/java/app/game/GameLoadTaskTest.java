/*
 * Plays action trees on GameLoadTask's static scene, stepping its update in 1/60 second frames,
 * and checks the scene's fade and layer 14 alpha as they change. The tests start a tree in three
 * ways: attached to the root and registered, given a target and then scheduled, or bound to
 * current. Because the scene and its manager are static, each test relies on clearScene to start
 * from zero.
 */
package app.game;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class GameLoadTaskTest {

   private static final float FRAME = 1.0F / 60.0F;

   private static void frames(float seconds) {
      // The last step may pass seconds by part of a frame.
      for (float t = 0.0F; t < seconds; t += FRAME) {
         GameLoadTask.update(FRAME);
      }
   }

   @AfterEach
   void clearScene() {
      // Empties the shared manager and zeroes the two values the tests move, so no tree or value
      // carries into the next test.
      GameLoadTask.manager.entries.clear();
      GameLoadTask.sceneState.fade = 0.0F;
      GameLoadTask.sceneState.layerAlpha[14] = 0.0F;
   }

   @Test
   void submittedTreeIsPlayedEachFrameOnTheSharedManagerAndMovesTheSceneValues() {
      GameLoadTask scene = GameLoadTask.sceneState;
      // A script's shape: bound to the shared root, then submitted; the fade runs first, then the
      // layer 14 alpha.
      LayerBuilder tree = LayerBuilder.create().begin()
            .add(ActionFactory.create(scene, GameLoadTask.FADE, 0.4F).target(1.0F)).end().begin()
            .add(ActionFactory.create(scene, GameLoadTask.ALPHA + 14, 0.5F).target(0.75F)).end();
      tree.attachTo(GameLoadTask.root);
      GameLoadTask.register(tree);

      frames(0.2F);
      // 0.2 seconds into a 0.4 second fade the value should lie near half, so a range is checked
      // rather than an exact number.
      assertTrue(scene.fade > 0.3F && scene.fade < 0.7F);
      assertEquals(0.0F, scene.layerAlpha[14], 1.0E-4F);

      frames(0.8F);
      assertEquals(1.0F, scene.fade, 1.0E-4F);
      assertEquals(0.75F, scene.layerAlpha[14], 1.0E-4F);
      assertEquals(0.75F, scene.layerColor[14].a, 1.0E-4F);
      assertTrue(tree.isFinished());
      // One more frame after the tree finishes is needed before the manager drops it.
      GameLoadTask.update(FRAME);
      assertFalse(GameLoadTask.manager.entries.contains(tree));
   }

   @Test
   void submittingAnAlreadyBoundTreeDoesNotRestartIt() {
      GameLoadTask scene = GameLoadTask.sceneState;
      LayerBuilder tree = LayerBuilder.create().add(ActionFactory.create(scene, GameLoadTask.FADE, 1.0F).target(1.0F));
      tree.setTarget(GameLoadTask.defaultTarget);
      frames(0.5F);
      // Half a second into its one-second run; if scheduling restarted it, the fade would be near
      // 0.55 after 0.55 more seconds instead of at 1.
      GameLoadTask.schedule(tree);
      frames(0.55F);
      assertEquals(1.0F, scene.fade, 1.0E-4F);
   }

   @Test
   void threeArgumentCombinatorAddsTheStepThenWaitsTheGivenTime() {
      GameLoadTask scene = GameLoadTask.sceneState;
      // mixWithGain appends the step, then the float is a wait before the steps that follow.
      LayerBuilder tree = AudioMixUtil.mixWithGain(TrackTemplates.baseTemplate(0.0F),
            LayerBuilder.create().add(ActionFactory.jump(GameLoadTask.FADE, scene).target(0.5F)), 0.5F)
            .add(ActionFactory.jump(GameLoadTask.ALPHA + 14, scene).target(1.0F));
      tree.bind(GameLoadTask.current);

      frames(0.25F);
      assertEquals(0.5F, scene.fade, 1.0E-4F);
      assertEquals(0.0F, scene.layerAlpha[14], 1.0E-4F);
      frames(0.4F);
      assertEquals(1.0F, scene.layerAlpha[14], 1.0E-4F);
   }
}
