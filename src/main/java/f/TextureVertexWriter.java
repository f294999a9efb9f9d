/*
 * Releasable sink that draws a texture from a vertex array with an action code.
 */
package f;

import app.game.*;

import com.badlogic.gdx.graphics.Texture;

public interface TextureVertexWriter extends Releasable {
    void draw(Texture texture, float[] vertices, int action);
}
