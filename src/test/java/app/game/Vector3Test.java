/*
 * Checks the game's own Vector3 and Quaternion, here with libGDX's Matrix4: a 90-degree quaternion
 * turn about z, and a translation read back and applied.
 */
package app.game;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.badlogic.gdx.math.Matrix4;

import org.junit.jupiter.api.Test;

class Vector3Test {

    @Test
    void quaternionRotationTurnsXIntoY() {
        Quaternion quarterTurn = new Quaternion(Vector3.Z, 90.0F);
        Vector3 v = new Vector3(1.0F, 0.0F, 0.0F);
        v.mul(quarterTurn);
        assertEquals(0.0F, v.x, 1e-5F);
        assertEquals(1.0F, v.y, 1e-5F);
        assertEquals(0.0F, v.z, 1e-5F);
    }

    @Test
    void matricesReadAndWriteTheClientsVectors() {
        Matrix4 transform = new Matrix4().translate(1.0F, 2.0F, 3.0F);
        Vector3 out = new Vector3();
        transform.getTranslation(out);
        assertEquals(new Vector3(1.0F, 2.0F, 3.0F), out);
        // Multiplying by the pure translation adds (1, 2, 3), so (1, 2, 3) becomes (2, 4, 6),
        // while add(1) adds one to each component.
        assertEquals(new Vector3(2.0F, 4.0F, 6.0F), new Vector3(1.0F, 2.0F, 3.0F).mul(transform));
        assertEquals(new Vector3(2.0F, 3.0F, 4.0F), new Vector3(1.0F, 2.0F, 3.0F).add(1.0F));
    }
}
