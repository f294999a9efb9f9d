package app.game;

import com.badlogic.gdx.graphics.g3d.particles.DynamicsModifierExt;

public final class OffsetPathModifier extends DynamicsModifierExt.VectorPathModifier {
    public Vec3 offset;

    public OffsetPathModifier(DynamicsModifierExt.VectorPathModifier other, Vec3 offset) {
        super(other);
        this.offset = offset;
    }

    @Override
    public final void initPath(int index) {
        Vec3 v1 = Defaults.largeBox;
        Vec3 buffer1 = new Vec3(v1);

        Vec3 v2 = Defaults.smallBox;
        Vec3 buffer2 = new Vec3(v2);

        Team tmp = Defaults.currentMode;
        v1.setFrom(this.offset);
        v2.setFrom(this.offset);
        Defaults.currentMode = Team.PLAYER;
        super.initPath(index);
        v1.set(buffer1.x, buffer1.y, buffer1.z);
        v2.set(buffer2.x, buffer2.y, buffer2.z);
        Defaults.currentMode = tmp;
    }
}
