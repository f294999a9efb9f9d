package app.game;

import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.VertexAttribute;
import com.badlogic.gdx.graphics.VertexAttributes.Usage;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.math.Matrix4;

import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

/**
 * A mesh: its vertices in a vertex buffer laid out by a Material, and optional 16-bit indices.
 * A part of it is drawn by offset and count (indices when it has any, else vertices).
 */
public final class MeshModel implements Releasable {
    public final VertexSource vertexBuffer;
    public final IndexData indexBuffer;
    public final Vector3 tmp = new Vector3();

    public MeshModel(boolean isStatic, int maxVertices, int maxIndices, Material attributes) {
        this.vertexBuffer = new VertexDataBuffer(isStatic, maxVertices, attributes);
        this.indexBuffer = new IndexBufferObject(isStatic, maxIndices);
    }

    public int getNumIndices() {
        return this.indexBuffer.size();
    }

    /**
     * Extends out by the positions of the part (offset, count), each multiplied by transform when
     * one is given.
     */
    public BoundingBox computeBounds(BoundingBox out, int offset, int count, Matrix4 transform) {
        int numIndices = getNumIndices();
        int max = numIndices == 0 ? this.vertexBuffer.getVertexCount() : numIndices;
        if (offset < 0 || count < 1 || offset + count > max) {
            throw new GameRuntimeException("Invalid part specified ( offset=" + offset + ", count=" + count + ", max=" + max + " )");
        }
        Material layout = this.vertexBuffer.getAttributes();
        VertexAttribute position = layout.findByUsage(Usage.Position);
        FloatBuffer vertices = this.vertexBuffer.getVertexBuffer();
        ShortBuffer indices = this.indexBuffer.getBuffer();
        int positionOffset = position.offset / 4;
        int vertexSize = layout.stride / 4;
        for (int i = offset; i < offset + count; i++) {
            int index = (numIndices > 0 ? indices.get(i) & 0xFFFF : i) * vertexSize + positionOffset;
            this.tmp.set(vertices.get(index), position.numComponents > 1 ? vertices.get(index + 1) : 0.0F,
                    position.numComponents > 2 ? vertices.get(index + 2) : 0.0F);
            if (transform != null) {
                this.tmp.mul(transform);
            }
            out.extend(this.tmp);
        }
        return out;
    }

    /** Draws the part (offset, count) as primitiveType with shader, which must be bound. */
    public void render(ShaderProgram shader, int primitiveType, int offset, int count) {
        if (count == 0) {
            return;
        }
        GlApi gl = GameContext2.config;
        this.vertexBuffer.bind(shader, null);
        if (getNumIndices() > 0) {
            this.indexBuffer.bind();
            gl.drawIndices(primitiveType, count, offset * 2);
            this.indexBuffer.unbind();
        } else {
            gl.drawArrays(primitiveType, offset, count);
        }
        this.vertexBuffer.unbind(shader, null);
    }

    @Override
    public void dispose() {
        this.vertexBuffer.dispose();
        this.indexBuffer.dispose();
    }
}
