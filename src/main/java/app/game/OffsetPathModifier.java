/*
 * Runs the inherited path setup with the shared Defaults box vectors set to this modifier's offset
 * and the current mode set to PLAYER, then restores all three, so the offset applies only during
 * this one initPath call.
 */
package app.game;

import com.badlogic.gdx.graphics.g3d.particles.DynamicsModifierExt;

public final class OffsetPathModifier extends DynamicsModifierExt.VectorPathModifier {
    public Vector3 offset;

    public OffsetPathModifier(DynamicsModifierExt.VectorPathModifier other, Vector3 offset) {
        super(other);
        this.offset = offset;
    }

    @Override
    public final void initPath(int index) {
        Vector3 v1 = Defaults.largeBox;
        // Copies are taken first because v1 and v2 are the shared objects themselves and are
        // overwritten just below.
        Vector3 buffer1 = new Vector3(v1);

        Vector3 v2 = Defaults.smallBox;
        Vector3 buffer2 = new Vector3(v2);

        Team tmp = Defaults.currentMode;
        v1.set(this.offset);
        v2.set(this.offset);
        Defaults.currentMode = Team.PLAYER;
        super.initPath(index);
        v1.set(buffer1.x, buffer1.y, buffer1.z);
        v2.set(buffer2.x, buffer2.y, buffer2.z);
        Defaults.currentMode = tmp;
    }
}
