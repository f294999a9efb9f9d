/*
 * A ColorHolder built from nothing, a vertex array or a polygon.
 */
package app.game;

public final class MeshData extends ColorHolder {

    public MeshData() {
        this(new float[0]);
    }

    public MeshData(float[] verts) {
        new Polygon(verts);
    }

    public MeshData(Polygon polygon) {
    }
}
