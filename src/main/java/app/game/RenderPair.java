/*
 * Pairs two animated meshes with a path and a blend factor.
 */
package app.game;

public final class RenderPair {
    public Vector3 primaryPath;
    public Vector3 secondaryPath;
    public AnimatedMesh firstSource;
    public AnimatedMesh secondSource;
    public float blendFactor;

    public RenderPair(final AnimatedMesh first, final AnimatedMesh second, final Vector3 path, final float blendFactor) {
        super();
        this.firstSource = first;
        this.secondSource = second;
        // Takes a copy of the first mesh's position, or the second's when first is null; both null
        // fails here.
        this.primaryPath = (first != null ? first : second).getPosition().cpy();
        this.secondaryPath = path;
        this.blendFactor = blendFactor;
    }
}
