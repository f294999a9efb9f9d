/*
 * Holds a ray as a start point and a direction, which the two-argument constructor normalizes,
 * with value equality and a hash over both vectors.
 */
package app.game;

import java.io.Serializable;

public final class RayPair implements Serializable {

    private static final long serialVersionUID = -620692054835390878L;

    public final Vector3 start;
    public final Vector3 end;
    static {
        new Vector3();
    }

    public RayPair() {
        this.start = new Vector3();
        this.end = new Vector3();
    }

    public RayPair(Vector3 from, Vector3 to) {
        this.start = new Vector3();
        this.end = new Vector3();
        this.start.set(from);
        // Because end is normalized, rays with the same start and parallel directions of any
        // length compare equal.
        this.end.set(to).nor();
    }

    @Override
    public final String toString() {
        return TextBuilders.newBuilder("ray [").append(this.start).append(":").append(this.end).append("]").toString();
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }

        if (o != null && o.getClass() == RayPair.class) {
            RayPair other = (RayPair) o;
            return this.end.equals(other.end) && this.start.equals(other.start);
        }

        return false;
    }

    @Override
    public final int hashCode() {
        // Computes (end hash + 73) * 73 + start hash, so swapping start and end usually changes
        // the result.
        int hash = this.end.hashCode() + 73;
        hash *= 73;
        return hash + this.start.hashCode();
    }
}
