/*
 * Orders sprites farthest-first from the camera owner's position; each compare call recomputes
 * both distances with dst.
 */
package app.game;

import java.util.Comparator;

public final class CameraDistanceComparator implements Comparator {
    public final CameraBase owner;

    public CameraDistanceComparator(CameraBase owner) {
        this.owner = owner;
    }

    @Override
    public final int compare(Object first, Object second) {
        // Sort descending by distance from the owner's position
        QuadSprite firstSprite = (AnimatedMesh) first;
        QuadSprite secondSprite = (AnimatedMesh) second;
        float dist1 = owner.position.dst(firstSprite.position);
        float dist2 = owner.position.dst(secondSprite.position);
        // Signum keeps small gaps from truncating to zero. For distances 2.0 and 2.4, signum(0.4)
        // is 1, so the farther second sprite sorts first.
        return (int) Math.signum(dist2 - dist1);
    }
}
