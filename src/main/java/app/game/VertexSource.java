package app.game;

import java.nio.FloatBuffer;

/**
 * Supplies vertex data, binds it to a render program, and releases it in dispose.
 */
public interface VertexSource extends Releasable {

    int getVertexCount();

    int getIndexCount();

    Attributes getAttributes();

    void getVertices(int offset, int count, float[] target);

    FloatBuffer getVertexBuffer();

    void bind(RenderProgram program, int[] locations);

    void unbind(RenderProgram program, int[] locations);

    @Override
    void dispose();
}
