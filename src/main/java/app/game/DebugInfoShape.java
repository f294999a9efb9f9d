/*
 * Builds a debug actor that carries a text label plus the center and half-diagonal of its own
 * bounds. Each of the three constructors builds the label differently. Each then fills the static
 * sharedLine box through computeBounds and reads the center and size back from it.
 */
package app.game;

public final class DebugInfoShape extends Actor {
    /**
     * Shared scratch box that every construction overwrites, so afterwards it holds the bounds of
     * the most recently built shape.
     */
    public static final BoundingBox sharedLine = new BoundingBox();
    public final Vector3 start = new Vector3();
    public final float halfLength;
    public String info;

    public DebugInfoShape(ModelLoader loader, MeshHeader header) {
        super(loader);
        this.info = TextBuilders.newBuilder("Point ID: ").append(header.index).append(" (").append(header.name).append(")\n").append(header.offset).append("\nCamera1: ").append(header.extra).toString();
        this.computeBounds(sharedLine);
        sharedLine.getCenter(this.start);
        Vector3 dimensions = new Vector3();
        sharedLine.getDimensions(dimensions);
        // Half of the box diagonal: dimensions (3, 4, 0) have length 5, so halfLength is 2.5.
        this.halfLength = dimensions.len() / 2.0F;
    }

    public DebugInfoShape(ModelLoader loader, String info) {
        super(loader);
        this.info = info;
        this.computeBounds(sharedLine);
        sharedLine.getCenter(this.start);
        Vector3 dimensions = new Vector3();
        sharedLine.getDimensions(dimensions);
        this.halfLength = dimensions.len() / 2.0F;
    }

    public DebugInfoShape(ModelLoader loader, ResourceHeader header) {
        super(loader);
        // A null header gives an empty label instead of failing on the header fields.
        this.info = header == null ? "" : TextBuilders.newBuilder("Line ID: ").append(header.kind).append(" (").append(header.name).append(")\nRef ID1: ").append(header.frameCount).append("\nRef ID2: ").append(header.frameWidth).append("\nCurve ID:").append(header.rowStride).toString();
        this.computeBounds(sharedLine);
        sharedLine.getCenter(this.start);
        Vector3 dimensions = new Vector3();
        sharedLine.getDimensions(dimensions);
        this.halfLength = dimensions.len() / 2.0F;
    }
}
