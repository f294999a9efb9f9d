package app.game;

import com.badlogic.gdx.graphics.glutils.ShaderProgram;

/**
 * The shader program the game's sprite batches (FlippedBatch) draw with: libGDX's sprite shader,
 * texture colour times vertex colour. Compiled when made, so it needs the GL context.
 */
public final class BatchShader {
    public final ShaderProgram program = com.badlogic.gdx.graphics.g2d.SpriteBatch.createDefaultShader();
}
