/*
 * Pairs a Tex0File with a texture cache: render lays the model out through the cache for a map,
 * and dispose releases only the cache.
 */
package app.game;

public final class DisposableBinder implements Releasable {
    public Tex0File model;
    public BaseTextureCache renderer;

    public DisposableBinder(Tex0File model, TileTextureCache renderer) {
        this.model = model;
        this.renderer = renderer;
    }

    public final void render(MapData2 ctx) {
        this.renderer.layout(ctx, this.model);
    }

    @Override
    public final void dispose() {
        this.renderer.dispose();
    }
}
