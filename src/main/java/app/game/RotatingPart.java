package app.game;

import com.badlogic.gdx.math.Quaternion;

/**
 * One turning piece of a map (RotatingPartsActor): its model copy (holder), the angle it shows and
 * the angle it turns to, its resting angle and its axis type (2 and 3 turn about X, the others
 * about Y). It stands on tile (column, row) at the given height level.
 */
public final class RotatingPart {
    public final Actor holder;
    public final int baseAngle;
    public final int axisType;
    public float angle;
    public float targetAngle;

    public RotatingPart(Actor holder, int column, int row, int height, int baseAngle, int axisType) {
        this.holder = holder;
        this.baseAngle = baseAngle;
        this.axisType = axisType;
        this.angle = baseAngle;
        this.targetAngle = baseAngle;
        Quaternion rotation = new Quaternion();
        rotation.setFromAxis(axisType == 2 || axisType == 3 ? Vector3.X : Vector3.Y, baseAngle);
        // A tile is a quarter unit and the part stands on its centre; a height level is a quarter unit too.
        holder.transform.set(column * 0.25F + 0.125F, height * 0.25F, row * 0.25F + 0.125F, rotation.x, rotation.y, rotation.z, rotation.w);
    }
}
