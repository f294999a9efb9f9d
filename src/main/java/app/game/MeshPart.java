/*
 * Holds one part of a mesh: the model, posX, posY, flags, a name and cached bounds. refresh
 * computes those bounds from the model into a shared scratch box and stores the center as origin,
 * half the size as extent and the length of extent as radius. Equality and hashCode use model
 * identity, flags and positions only, so two parts with different names or bounds can still be
 * equal.
 */
package app.game;

// Represents a part of a mesh
public final class MeshPart {
    public String name;
    public int flags;
    public int posX;
    public int posY;
    public MeshModel texture;
    public final Vector3 origin = new Vector3();
    public final Vector3 extent = new Vector3();
    /**
     * A value of -1 means the bounds are not computed; init resets radius to it.
     */
    public float radius = -1.0F;

    /**
     * This box is shared by every instance, so a refresh must finish reading it before another
     * refresh starts.
     */
    public static final BoundingBox scratch = new BoundingBox();

    public MeshPart() {
    }

    public MeshPart(String name, MeshModel texture, int posX, int posY, int flags) {
        init(name, texture, posX, posY, flags);
    }

    public MeshPart(MeshPart other) {
        copyFrom(other);
    }

    public final void copyFrom(MeshPart other) {
        name = other.name;
        texture = other.texture;
        posX = other.posX;
        posY = other.posY;
        flags = other.flags;
        origin.set(other.origin);
        extent.set(other.extent);
        radius = other.radius;
    }

    public final void init(String name, MeshModel texture, int posX, int posY, int flags) {
        this.name = name;
        this.texture = texture;
        this.posX = posX;
        this.posY = posY;
        this.flags = flags;
        origin.set(0.0F, 0.0F, 0.0F);
        extent.set(0.0F, 0.0F, 0.0F);
        radius = -1.0F;
    }

    public final void refresh() {
        // inf() resets the box to empty before computeBounds grows it for this posX and posY.
        texture.computeBounds(scratch.inf(), posX, posY, null);
        origin.set(scratch.center);
        // Half of the dimensions; a box of 2 by 4 by 4 gives extent (1, 2, 2) and radius 3.
        extent.set(scratch.dimensions).scl(0.5F);
        radius = extent.len();
    }

    @Override
    public final boolean equals(Object other) {
        if (other == null) return false;
        if (other == this) return true;
        if (!(other instanceof MeshPart)) return false;
        MeshPart otherPart = (MeshPart) other;
        return otherPart == this ||
                (otherPart.texture == texture && otherPart.flags == flags && otherPart.posX == posX && otherPart.posY == posY);
    }

    @Override
    public final int hashCode() {
        // The identity hash matches the reference comparison of texture in equals, so equal parts
        // always hash alike.
        int result = System.identityHashCode(texture);
        result = 31 * result + flags;
        result = 31 * result + posX;
        result = 31 * result + posY;
        return result;
    }
}
