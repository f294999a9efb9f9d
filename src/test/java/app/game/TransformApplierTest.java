/*
 * Registers a TransformApplier for RotatingNode, then checks that a jump action to π/2 radians
 * about the z axis turns the node's transform a quarter turn, carrying the x unit vector onto y.
 */
package app.game;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.badlogic.gdx.math.Vector3;
import org.junit.jupiter.api.Test;

class TransformApplierTest {

   @Test
   void jumpTurnsTheNodeAboutItsAxisByTheAngleInRadians() {
      ActionFactory.registry.put(RotatingNode.class, new TransformApplier());
      RotatingNode node = new RotatingNode();
      node.axis.set(0.0F, 0.0F, 1.0F);

      ActionFactory turn = ActionFactory.jump(1, node).target((float) (Math.PI / 2.0));
      turn.start();
      turn.update(0.01F);

      Vector3 x = new Vector3(1.0F, 0.0F, 0.0F).mul(node.transform);
      assertEquals(0.0F, x.x, 1.0E-5F);
      assertEquals(1.0F, x.y, 1.0E-5F);
   }
}
