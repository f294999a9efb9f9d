package app.game;

import com.badlogic.gdx.graphics.VertexAttribute;

/**
 * The layout of one vertex: its attributes in order, each placed at its byte offset, and the
 * stride (bytes per vertex).
 */
public final class Material {
    public final VertexAttribute[] elements;
    public final int stride;

    public Material(VertexAttribute... attributes) {
        if (attributes.length == 0) {
            throw new IllegalArgumentException("attributes must be >= 1");
        }
        this.elements = attributes;
        int offset = 0;
        for (VertexAttribute attribute : attributes) {
            attribute.offset = offset;
            offset += attribute.getSizeInBytes();
        }
        this.stride = offset;
    }

    /** The first attribute with the given usage bit, or null. */
    public VertexAttribute findByUsage(int usage) {
        for (VertexAttribute attribute : this.elements) {
            if (attribute.usage == usage) {
                return attribute;
            }
        }
        return null;
    }
}
