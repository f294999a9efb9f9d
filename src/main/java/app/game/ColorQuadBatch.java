/*
 * Builds black, white and shade layers from single-pixel textures, each wrapped in a Fader, and
 * draws whichever are currently visible. render first updates all three faders and then draws each
 * layer with a positive level. applyFade starts a fade on the black layer and hides the white one
 * at once.
 */
package app.game;

import com.badlogic.gdx.graphics.Pixmap.Format;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;

// Batch of color quads
public final class ColorQuadBatch {
    public static ColorQuadBatch INSTANCE = new ColorQuadBatch();
    public Fader blackLayer;
    public Fader whiteLayer;
    public Fader shadeLayer;

    public ColorQuadBatch() {
        Bitmap blackBitmap = new Bitmap(1, 1, Format.RGB888);
        blackBitmap.drawPixel(0, 0, Color.rgba8888(Color.BLACK));
        Texture blackTexture = new Texture(blackBitmap);
        this.blackLayer = new Fader(new VertexSprite(blackTexture));
        // The shade layer reuses the black texture, so this one texture backs two faders.
        this.shadeLayer = new Fader(new VertexSprite(blackTexture));
        blackBitmap.dispose();

        Bitmap whiteBitmap = new Bitmap(1, 1, Format.RGB888);
        whiteBitmap.drawPixel(0, 0, Color.WHITE.toIntBits());
        Texture whiteTexture = new Texture(whiteBitmap);
        this.whiteLayer = new Fader(new VertexSprite(whiteTexture));
        whiteBitmap.dispose();
    }

    public static ColorQuadBatch getInstance() {
        return INSTANCE;
    }

    // Draw stacked color quads
    public final void render(SpriteBatch batch) {
        blackLayer.update();
        whiteLayer.update();
        shadeLayer.update();
        // Returns before begin() when all three levels are zero, so no batch pass is opened with
        // nothing to draw.
        if (blackLayer.currentLevel == 0 && whiteLayer.currentLevel == 0 && shadeLayer.currentLevel == 0) return;
        batch.begin();

        if (blackLayer.currentLevel > 0) {
            blackLayer.fadeTarget.draw(batch);
        }

        if (whiteLayer.currentLevel > 0) {
            whiteLayer.fadeTarget.draw(batch);
        }

        // Drawn last, so the shade layer sits above both the black and the white layers.
        if (shadeLayer.currentLevel > 0) {
            shadeLayer.fadeTarget.draw(batch);
        }

        batch.end();
    }

    // Fades the black layer from full level or from the current peak level, and clears the white layer
    public final void applyFade(int delay, boolean fromWhite) {
        // With fromWhite set and levels black 40, white 120, the fade starts from 120; without it,
        // it starts from 255.
        int fillColor = fromWhite ? Math.max(blackLayer.currentLevel, whiteLayer.currentLevel) : 255;
        blackLayer.fadeTo(fillColor, 0, delay);
        // The target is zeroed along with the current level so the white layer stays hidden at the
        // next render.
        whiteLayer.currentLevel = 0;
        whiteLayer.targetLevel = 0;
    }

    public final Fader getBlackLayer() {
        return this.blackLayer;
    }
}
