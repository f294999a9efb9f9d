package app.game;

import com.badlogic.gdx.graphics.glutils.ShaderProgram;

import java.nio.FloatBuffer;

/**
 * Supplies vertex and index counts, a material, and vertex data as an array range or a
 * FloatBuffer. It also binds to and unbinds from a shader program.
 */
public interface VertexSource extends Releasable {

    int getVertexCount();

    int getIndexCount();

    Material getAttributes();

    void getVertices(int offset, int count, float[] target);

    FloatBuffer getVertexBuffer();

    void bind(ShaderProgram program, int[] locations);

    void unbind(ShaderProgram program, int[] locations);

    @Override
    void dispose();
}
