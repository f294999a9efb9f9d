/*
 * Holds interleaved vertex data in one native byte buffer, with a float view over the same memory,
 * and binds it to shader attributes through GameContext2.config. getVertices fills the buffer from
 * its start and sets the float view's limit. That limit is what getVertexCount reads and what bind
 * copies onto the byte view. bind precedes drawing and unbind follows it with the same locations
 * array; dispose frees the native memory.
 */
package app.game;

import com.badlogic.gdx.graphics.VertexAttribute;

import com.badlogic.gdx.graphics.glutils.ShaderProgram;

import com.badlogic.gdx.utils.BufferUtils;

import java.nio.ByteBuffer;
import java.nio.FloatBuffer;

/** A vertex buffer backed by a direct byte buffer. */
public final class FloatVertexBuffer implements VertexSource {
    public final FloatBuffer floats;
    public final ByteBuffer bytes;
    public final Material layout;

    public FloatVertexBuffer(final int max, final VertexAttribute... triplets) {
        this(max, new Material(triplets));
    }

    public FloatVertexBuffer(final int max, final Material layout) {
        this.layout = layout;
        // Capacity is stride bytes times max vertices; for example, a 20-byte stride and max 100
        // give 2000 bytes, shared by both views.
        floats = (this.bytes = BufferUtils.newUnsafeByteBuffer(layout.stride * max)).asFloatBuffer();
        // Flipping right after allocation sets each limit to 0, so a new buffer reports zero
        // vertices until getVertices runs.
        this.floats.flip();
        this.bytes.flip();
    }

    /** Release all resources associated with this buffer. **/
    @Override
    public final void dispose() {
        // Frees the native memory; the buffer and its float view must not be used afterwards.
        BufferUtils.disposeUnsafeByteBuffer(this.bytes);
    }

    @Override
    public final FloatBuffer getVertexBuffer() {
        return floats;
    }

    /** @return The number of vertices currently in this buffer. **/
    @Override
    public final int getVertexCount() {
        // The limit is in floats, times 4 gives bytes, and dividing by the stride in bytes gives
        // vertices. For example, a limit of 15 floats with a 20-byte stride gives 60 / 20 = 3.
        return this.floats.limit() * 4 / this.layout.stride;
    }

    /** @return The maximum number of vertices this buffer can hold. **/
    @Override
    public final int getIndexCount() {
        // Capacity in bytes divided by stride, which equals the max passed to the constructor.
        return this.bytes.capacity() / this.layout.stride;
    }

    /** Copies vertex data from the specified array into this buffer. The specified offset and size are in floats, not in bytes.
     * 
     * @param srcOffset
     *            the offset in the array
     * @param numVertices
     *            the number of floats that will be copied
     * @param src
     *            the array to copy the vertex data from */
    @Override
    public final void getVertices(final int srcOffset, final int numVertices, final float[] src) {
        // numVertices counts floats here. They are written to the start of the byte buffer,
        // replacing earlier data.
        BufferUtils.copy(src, this.bytes, numVertices, srcOffset);
        final FloatBuffer update = this.floats;
        // The float view is reset to cover exactly the floats just copied. This sets both the
        // vertex count and the range that bind exposes.
        update.position(0);
        update.limit(numVertices);
    }

    @Override
    public final void bind(final ShaderProgram shader, final int[] locations) {
        final int numAttributes = this.layout.elements.length;
        // Keeps the byte view's end in step with the float view, so non-float attributes see the
        // same data range.
        this.bytes.limit(this.floats.limit() * 4);
        if (locations == null) {
            for (int i = 0; i < numAttributes; ++i) {
                final VertexAttribute attribute = this.layout.elements[i];
                // Without a locations array, each attribute is looked up by alias. A negative
                // location means the shader lacks that attribute, and it is skipped.
                final int location = shader.getAttributeLocation(attribute.alias);
                if (location >= 0) {
                    shader.enableVertexAttribute(location);
                    // 5126 is the GL_FLOAT type code. Float attributes go through the float view,
                    // positioned at the byte offset divided by 4 (offset 8 gives position 2).
                    // Other types use the byte view at the byte offset. The stride is given in
                    // bytes either way.
                    if (attribute.type == 5126) {
                        this.floats.position(attribute.offset / 4);
                        GameContext2.config.vertexAttribPointer(location, attribute.numComponents, attribute.type, attribute.normalized, this.layout.stride, this.floats);
                    }
                    else {
                        this.bytes.position(attribute.offset);
                        GameContext2.config.vertexAttribPointer(location, attribute.numComponents, attribute.type, attribute.normalized, this.layout.stride, this.bytes);
                    }
                }
            }
        }
        else {
            for (int i = 0; i < numAttributes; ++i) {
                final VertexAttribute attribute = this.layout.elements[i];
                // locations is indexed in attribute order and needs at least one entry per
                // attribute.
                final int location = locations[i];
                if (location >= 0) {
                    shader.enableVertexAttribute(location);
                    if (attribute.type == 5126) {
                        this.floats.position(attribute.offset / 4);
                        GameContext2.config.vertexAttribPointer(location, attribute.numComponents, attribute.type, attribute.normalized, this.layout.stride, this.floats);
                    }
                    else {
                        this.bytes.position(attribute.offset);
                        GameContext2.config.vertexAttribPointer(location, attribute.numComponents, attribute.type, attribute.normalized, this.layout.stride, this.bytes);
                    }
                }
            }
        }
    }

    @Override
    public final void unbind(final ShaderProgram shader, final int[] locations) {
        final int numAttributes = this.layout.elements.length;
        if (locations == null) {
            for (int i = 0; i < numAttributes; ++i) {
                // Disables by alias, matching the lookup bind does when no locations are given.
                shader.disableVertexAttribute(this.layout.elements[i].alias);
            }
        }
        else {
            for (int i = 0; i < numAttributes; ++i) {
                final int location = locations[i];
                // Negative locations were never enabled by bind, so they are skipped here too.
                if (location >= 0) {
                    GameContext2.config.disableVertexAttribArray(location);
                }
            }
        }
    }

    @Override
    public final Material getAttributes() {
        return this.layout;
    }
}
