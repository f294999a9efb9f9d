package app.game;

import com.badlogic.gdx.math.Matrix4;

/**
 * An effect model (EffectModelFactory) that carries its owner's body: computeTransform gives the matrix the
 * body is drawn with (ActorRenderer.heldMatrix), at the model's first node, turned like a body sprite
 * toward face with the camera's up, and scaled by scale.
 */
public final class ModelActor extends Actor {
    public float scale = 1.0F;
    public final Matrix4 held = new Matrix4();
    private final Vector3 axisX = new Vector3();
    private final Vector3 axisY = new Vector3();
    private final Vector3 axisZ = new Vector3();
    private final Vector3 origin = new Vector3();

    public ModelActor(EffectModelFactory factory) {
        super(factory.master());
    }

    public Matrix4 computeTransform(Vector3 position, Vector3 face, Camera3D camera) {
        refresh();
        this.origin.set(0.0F, 0.0F, 0.0F).mul(this.nodes.get(0).matrix).mul(this.transform);
        this.axisZ.set(face).sub(position).nor();
        this.axisX.set(camera.up).crs(this.axisZ).nor();
        this.axisY.set(this.axisZ).crs(this.axisX).nor();
        return this.held.set(this.axisX, this.axisY, this.axisZ, this.origin).scale(this.scale, this.scale, this.scale);
    }
}
