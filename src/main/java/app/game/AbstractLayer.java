/*
 * Render stage whose batch-based render is a fixed no-op, so subclasses draw only through
 * renderLayer with renderer, camera, scale and offsets.
 */
package app.game;

public abstract class AbstractLayer extends RenderStage {
    @Override
    public final void render(FlippedBatch batch, int delta, int offsetX, int offsetY) {
    }

    public abstract void renderLayer(Renderer gl3, PlaceholderHandler textureCoordinates, Camera3D camera, float scale, float horizontalOffset, float verticalOffset);
}
