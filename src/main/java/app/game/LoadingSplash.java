/*
 * Holds the sprites, camera, viewport and batch used to draw the loading screen, built from frames
 * in the SplashFrames cache. The camera and viewport take the screen size once, at construction.
 * dispose() releases the batch and every cached splash texture, and nulls the cache's texture
 * list.
 */
package app.game;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;

public final class LoadingSplash implements Releasable {
    public VertexSprite[] sprites;
    public SpriteBatch batch;
    public ScreenViewport viewport;
    public OrthoCamera camera;
    public Color background;
    public Color foreground;
    /**
     * Starts at 0 and is not changed in this class.
     */
    public float animationTime;

    public LoadingSplash() {
        this.foreground = new Color(1.0f, 1.0f, 1.0f, 1.0f);
        this.animationTime = 0.0f;
        this.background = new Color(270521855);
        this.sprites = new VertexSprite[12];
        // Slots 0 to 3 share frame 0, and slots 4 to 10 take frames 1 to 7.
        for (int i = 0; i < 4; ++i) {
            this.sprites[i] = new VertexSprite(SplashFrames.instance().getFrame(0));
        }
        for (int i = 0; i < 7; ++i) {
            this.sprites[i + 4] = new VertexSprite(SplashFrames.instance().getFrame(i + 1));
        }
        this.camera = new OrthoCamera(GameContext2.network.getWidth(), GameContext2.network.getHeight());
        // Passes a size of 30 to the batch, enough for the ten or so sprites drawn here.
        this.batch = new SpriteBatch(30);
        this.viewport = new ScreenViewport(this.camera);
        this.viewport.onViewportChanged(GameContext2.network.getWidth(), GameContext2.network.getHeight());
        // Sprite 10's texture region and drawn size are both widened to ten times the frame width
        // at the same height; for example, a 16-pixel frame becomes a 160-pixel strip.
        this.sprites[10].setRegion(0, 0, (int)this.sprites[10].getWidth() * 10, (int)this.sprites[10].getHeight());
        this.sprites[10].setSize(this.sprites[10].getWidth() * 10.0f, this.sprites[10].getHeight());
    }

    @Override
    public void dispose() {
        this.batch.dispose();
        // After this loop the cache's texture list is cleared and set to null, so any later use of
        // the cache has to cope with the null list.
        SplashFrames cache = SplashFrames.instance();
        EntryIterator3 iterator = cache.textures.iterator();
        while (iterator.hasNext()) {
            ((Texture) iterator.next()).dispose();
        }
        cache.textures.clear();
        cache.textures = null;
    }

}
