/*
 * Base camera holding a position, orientation vectors and matrices, with helpers that aim, rotate
 * and orbit the camera and convert between world and window coordinates. Subclasses implement
 * update. project reads combined, and unproject reads invViewProjection. The window size comes
 * from GameContext2.network. tmp and pickRay are shared scratch objects that are overwritten on
 * every call.
 */
package app.game;

import com.badlogic.gdx.math.Matrix4;

public abstract class CameraBase {
    public final Vector3 position = new Vector3();
    public final Vector3 direction = new Vector3(0.0f, 0.0f, -1.0f);
    public final Vector3 up = new Vector3(0.0f, 1.0f, 0.0f);
    public final Matrix4 projection = new Matrix4();
    public final Matrix4 view = new Matrix4();
    public final Matrix4 combined = new Matrix4();
    public final Matrix4 invViewProjection = new Matrix4();
    public float near = 1.0f;
    public float far = 100.0f;
    public float zoom = 0.0f;
    public float pan = 0.0f;
    public final Frustum frustum = new Frustum();
    /**
     * Scratch vector overwritten by orbit and moveTowards; its value does not survive from one
     * call to the next.
     */
    public final Vector3 tmp = new Vector3();
    public final RayPair pickRay = new RayPair(new Vector3(), new Vector3());

    public abstract void update();

    /**
     * Points direction at (x, y, z); a target at the camera position leaves everything unchanged.
     * If the new direction lies along up (dot near 1) or against it (dot near -1), up is first
     * replaced by the old direction, negated or as is, so the cross products stay non-zero. Up is
     * then rebuilt perpendicular to the new direction as (direction × up) × direction, normalized.
     */
    public void orbit(float x, float y, float z) {
        tmp.set(x, y, z).sub(position).nor();

        if (!tmp.isZero()) {
            float dt = tmp.dot(up);
            if (Math.abs(dt - 1.0f) < 1.0E-9f) {
                up.set(direction).scl(-1.0f);
            }
            else if (Math.abs(dt + 1.0f) < 1.0E-9f) {
                up.set(direction);
            }
            direction.set(tmp);
            tmp.set(direction).crs(up);
            up.set(tmp).crs(direction).nor();
        }
    }

    public final void translate(final Vector3 axis, final float degrees) {
        direction.rotate(axis, degrees);
        up.rotate(axis, degrees);
    }

    /**
     * Orbits the camera around target. The position is moved onto target, the orientation is
     * rotated, then the position steps back by the rotated offset, so the distance to target is
     * kept. E.g. from (0,0,5) around the origin, the offset is (0,0,-5) and the new position is
     * minus its rotation.
     */
    public final void moveTowards(final Vector3 target, final Vector3 axis, final float degrees) {
        tmp.set(target.x, target.y, target.z);
        tmp.sub(position);
        setPosition(tmp);
        translate(axis, degrees);
        tmp.rotate(axis, degrees);
        position.add(-tmp.x, -tmp.y, -tmp.z);
    }

    /**
     * Adds the vector to the current position rather than replacing it.
     */
    public void setPosition(final Vector3 position) {
        this.position.add(position.x, position.y, position.z);
    }

    /**
     * Window y is flipped against the window height. x, y and depth z in [0, 1] are mapped to [-1,
     * 1], then invViewProjection takes the point to world space.
     */
    public final void unproject(final Vector3 vec, final float viewportX, final float viewportY, final float viewportWidth, final float viewportHeight) {
        final float x = vec.x;
        final float y = vec.y;
        final float locationX = x - viewportX;
        final float locationY = GameContext2.network.getHeight() - y - viewportY;
        vec.x = 2.0f * locationX / viewportWidth - 1.0f;
        vec.y = 2.0f * locationY / viewportHeight - 1.0f;
        vec.z = 2.0f * vec.z - 1.0f;
        vec.prj(invViewProjection);
    }

    public final Vector3 projectToScreen(final Vector3 vec) {
        project(vec, 0.0f, 0.0f, GameContext2.network.getWidth(), GameContext2.network.getHeight());
        return vec;
    }

    public final void project(Vector3 vec, final float viewportX, final float viewportY, final float viewportWidth, final float viewportHeight) {
        vec.prj(combined);
        // E.g. an x of 0 in an 800-wide viewport at 0 maps to 400; depth is mapped back to [0, 1].
        vec.x = viewportWidth * (vec.x + 1.0f) / 2.0f + viewportX;
        vec.y = viewportHeight * (vec.y + 1.0f) / 2.0f + viewportY;
        vec.z = (vec.z + 1.0f) / 2.0f;
    }

    public final RayPair getPickRay(final float screenX, final float screenY) {
        final float viewportWidth = GameContext2.network.getWidth();
        final float viewportHeight = GameContext2.network.getHeight();
        // Start is the point at depth 0 and end the point at depth 1; end then becomes the
        // normalized direction from start. The shared pickRay is returned and is overwritten by
        // the next call.
        unproject(pickRay.start.set(screenX, screenY, 0.0f), 0.0f, 0.0f, viewportWidth, viewportHeight);
        unproject(pickRay.end.set(screenX, screenY, 1.0f), 0.0f, 0.0f, viewportWidth, viewportHeight);
        pickRay.end.sub(pickRay.start).nor();
        return pickRay;
    }
}
