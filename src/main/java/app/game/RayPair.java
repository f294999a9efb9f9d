package app.game;

import java.io.Serializable;

public final class RayPair implements Serializable {

    private static final long serialVersionUID = -620692054835390878L;

    public final Vec3 start;
    public final Vec3 end;
    static {
        new Vec3();
    }

    public RayPair() {
        this.start = new Vec3();
        this.end = new Vec3();
    }

    public RayPair(Vec3 from, Vec3 to) {
        this.start = new Vec3();
        this.end = new Vec3();
        this.start.setFrom(from);
        this.end.setFrom(to).nor();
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
        int hash = this.end.hashCode() + 73;
        hash *= 73;
        return hash + this.start.hashCode();
    }
}
