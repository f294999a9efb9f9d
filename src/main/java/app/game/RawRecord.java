package app.game;

/**
 * One part of a loaded mesh: its id (label), the primitive type it is drawn as (count, a GL
 * primitive such as GL_TRIANGLES) and its indices into the mesh's vertices (data).
 */
public final class RawRecord {
    public String label;
    public int count;
    public short[] data;
}
