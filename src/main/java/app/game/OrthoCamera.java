/*
 * Orthographic camera whose view spans zoom by pan world units, scaled by zoom2 and centred on
 * position. updateMatrices rebuilds the projection, view, combined matrix and its inverse, then
 * the frustum. update, the two-argument constructor and setSize all go through it. position2
 * serves as scratch space for the look-at target and for the upper view corner.
 */
package app.game;

import com.badlogic.gdx.math.Matrix4;

public final class OrthoCamera extends CameraBase {
    public float zoom2 = 1;
    public final Vector3 position2 = new Vector3();
    public final BoundingBox viewBounds = new BoundingBox();

    public OrthoCamera() {
        near = 0;
    }
    
    public OrthoCamera(float zoom, float pan) {
        this.zoom = zoom;
        this.pan = pan;
        near = 0;
        update();
    }

    @Override
    public void update() {
        updateMatrices(true);
    }

    public void updateMatrices(boolean updateFrustum) {
        projection.setToOrtho(-zoom * zoom2 / 2, zoom * zoom2 / 2, -pan * zoom2 / 2, pan * zoom2 / 2, near, far);
        view.setToLookAt(position, position2.set(position).add(direction), up);
        // combined becomes projection times view, and its inverse is what the frustum update
        // reads.
        combined.set(projection.val);
        Matrix4.mul(combined.val, view.val);
        invViewProjection.set(combined.val);
        Matrix4.inv(invViewProjection.val);
        frustum.update(invViewProjection);
    }

    /** The world area the view spans around position: zoom*zoom2 wide and pan*zoom2 high. */
    public BoundingBox getViewBounds() {
        float halfWidth = zoom * zoom2 / 2;
        float halfHeight = pan * zoom2 / 2;
        // Returns the shared viewBounds instance and overwrites tmp and position2.
        return viewBounds.set(tmp.set(position).sub(halfWidth, halfHeight, 0), position2.set(position).add(halfWidth, halfHeight, 0));
    }

    public void setSize(float zoom, float pan, boolean yDown) {
        // yDown flips up to -y and looks along +z; otherwise up is +y and the camera looks along
        // -z.
        if (yDown) {
            up.set(0.0F, -1.0F, 0.0F);
            direction.set((float) 0, (float) 0, 1.0F);
        } else {
            up.set((float) 0, 1.0F, (float) 0);
            direction.set((float) 0, (float) 0, -1.0F);
        }

        // Places position so that the lower view corner sits at the origin. For example, zoom 800,
        // pan 600 and zoom2 1 give position (400, 300).
        position.set(zoom2 * zoom / 2, zoom2 * pan / 2, 0);
        this.zoom = zoom;
        this.pan = pan;
        updateMatrices(true);
    }
}
