/*
 * Draws a scrolling, repeating texture over the camera view whose opacity steps up or down over
 * time. render changes alpha by 20 at most once per 30 ms of frame time, toward zero when
 * fadingOut is set and upward otherwise. It skips drawing while alpha is below 1. Otherwise it
 * tiles one of two atlas textures, switching each second, over the view plus a 512-unit margin.
 */
package app.game;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture.TextureWrap;
import com.badlogic.gdx.graphics.Texture;

public final class FadeOverlay extends OverlayBase {
    public long lastFadeTime;
    public int alpha;

    public FadeOverlay(final MapWeather stage, final boolean startVisible) {
        super(stage, startVisible);
        lastFadeTime = FrameClock.getFrameTime();
        alpha = 0;
    }

    @Override
    public final void reset() {
        // Snaps alpha straight to 255 when visible and to 0 otherwise, with no fade.
        alpha = visible ? 0xFF : 0;
    }

    @Override
    public final void render(final FlippedBatch batch) {

        // Alpha moves in steps of 20 and is not clamped. From 0 it goes 240 and then 260 on the
        // thirteenth tick. From 255 it goes down to 15 and then -5, at which point the check below
        // stops drawing.
        if(lastFadeTime + 30 < FrameClock.frameTime) {
            lastFadeTime = FrameClock.frameTime;
            if(fadingOut) {
                if(alpha > 0) {
                    alpha -= 20;
                }
            }
            else if(alpha < 255) {
                alpha += 20;
            }
        }

        if(alpha < 1) {

            return;
        }
        final CachedTexture overlay = UiIconAtlas.getInstance().legParts[(int)(FrameClock
            .frameTime / 1000 % 2)];
        final BoundingBox bounds = Game2.gameClient.camera.getViewBounds();
        final Vector3 min = bounds.min;
        final int mx = (int)min.x / 64 * 64 - 64;
        // Both axes snap down to a 64-unit grid, with x shifted one cell back and y shifted two
        // cells back. y adds a scroll offset that cycles through 0..63 every 6.4 s. For example,
        // min.y 130 at frameTime 6450 gives 128 - 128 + 0 = 0.
        final int my = (int)min.y / 64 * 64 - 128 + (int)(FrameClock.frameTime / 100 % 64);
        final TextureRegion region = overlay.obtainRegion();
        region.texture.setWrap(TextureWrap.Repeat, TextureWrap.Repeat);
        // Alpha is scaled to 0..1 for the tint, and the batch color is reset to white after
        // drawing so later draws are not faded.
        batch.setColor(Color.WHITE.cpy().mul(1, 1, 1, alpha / 255F));

        final Texture texture = region.texture;
        batch.drawStrip(texture, mx, my, region.getRegionX(),
            Math.round(region.v * region.texture.getHeight()),
            (int)bounds.dimensions.x + 512, (int)bounds.dimensions.y + 512);
        batch.setColor(Color.WHITE);
    }
}
