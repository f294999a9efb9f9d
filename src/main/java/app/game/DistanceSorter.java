/*
 * Sorts a list of renderables for drawing. handle first stores the camera, then sorts with this
 * comparator. Non-blended items come before blended ones. Non-blended items go nearest first;
 * blended items go farthest first. The mesh origin is placed in world space using two reused
 * scratch vectors.
 */
package app.game;

import com.badlogic.gdx.math.Matrix4;

public final class DistanceSorter extends DepthSorter {


    /**
     * Must be set by handle before any comparison runs. compareDepth reads its position.
     */
    public CameraBase renderer;

    public final Vector3 tempVecA = new Vector3();
    public final Vector3 tempVecB = new Vector3();


    @Override
    public final void handle(CameraBase ctx, ObjectList entities) {
        this.renderer = ctx;
        entities.sort(this);
    }

    @Override
    public final int compareDepth(Context2 e1, Context2 e2) {
        boolean d1 = e1.material.has(BlendState.BLENDED_KEY)
                     && ((BlendState) e1.material.get(BlendState.BLENDED_KEY)).blendEnabled;
        boolean d2 = e2.material.has(BlendState.BLENDED_KEY)
                     && ((BlendState) e2.material.get(BlendState.BLENDED_KEY)).blendEnabled;

        if (d1 != d2) {
            // Blended sorts after non-blended, whatever the distance.
            return d1 ? 1 : -1;
        }

        // Compute world positions
        Matrix4 tf1 = e1.worldTransform;
        Vector3 off1 = e1.meshPart.origin;
        // A zero origin needs only the translation. Without rotation or scaling, the origin is
        // simply added to it. Otherwise the full matrix transforms the origin.
        if (off1.isZero()) {
            tf1.getTranslation(this.tempVecA);
        } else if (!tf1.hasRotationOrScaling()) {
            tf1.getTranslation(this.tempVecA).add(off1.x, off1.y, off1.z);
        } else {
            this.tempVecA.set(off1.x, off1.y, off1.z).mul(tf1);
        }

        Matrix4 tf2 = e2.worldTransform;
        Vector3 off2 = e2.meshPart.origin;
        if (off2.isZero()) {
            tf2.getTranslation(this.tempVecB);
        } else if (!tf2.hasRotationOrScaling()) {
            tf2.getTranslation(this.tempVecB).add(off2.x, off2.y, off2.z);
        } else {
            this.tempVecB.set(off2.x, off2.y, off2.z).mul(tf2);
        }

        // Compare distances to camera
        int dist1 = (int) (this.renderer.position.dst2(this.tempVecA) * 1000.0F);
        int dist2 = (int) (this.renderer.position.dst2(this.tempVecB) * 1000.0F);
        int cmp = dist1 < dist2 ? -1 : (dist1 > dist2 ? 1 : 0);

        // Blended entities: reverse order
        return d1 ? -cmp : cmp;
    }


    @Override
    public final int compare(Object o1, Object o2) {
        return this.compareDepth((Context2) o1, (Context2) o2);
    }
}
