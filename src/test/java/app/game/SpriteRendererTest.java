/*
 * Checks that SpriteRenderer.drawCachedTile, after drawing a cell's cached picture with the affine
 * matrix given, still blends a later plain draw over what the target already holds.
 */
package app.game;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.badlogic.gdx.graphics.Pixmap.Format;
import com.badlogic.gdx.utils.GdxNativesLoader;

import java.nio.ByteBuffer;

import org.junit.jupiter.api.Test;

class SpriteRendererTest {

    @Test
    void aPlainDrawAfterAnAffineOneBlendsOverTheTarget() {
        // The libGDX natives are loaded before any bitmap below is allocated.
        GdxNativesLoader.load();
        SpriteRenderer renderer = new SpriteRenderer(null);
        // One cell of 2 x 2 at offset 0; its cached picture is opaque red.
        renderer.oamTable = new Header(ByteBuffer.allocate(32).putShort(8, (short) 1));
        renderer.oamTable.entries[0] = new OamCell(renderer.oamTable, ByteBuffer.allocate(8));
        renderer.oamTable.entries[0].size.set(new Vec2(2.0F, 2.0F));
        Bitmap red = new Bitmap(2, 2, Format.RGBA8888);
        red.setColor(1.0F, 0.0F, 0.0F, 1.0F);
        red.fill();
        renderer.spriteCellCache = new Bitmap[] {red};
        Bitmap target = new Bitmap(2, 2, Format.RGBA8888);
        // The first draw passes four shorts as the affine matrix and puts the opaque red cell onto
        // the empty target.
        renderer.drawCachedTile(0, null, null, target, new Vec2(), new short[] {256, 0, 0, 256});
        // In RGBA8888, 0xFF0000FF is opaque red, so the affine draw copied the cell's picture into
        // the target.
        assertEquals(0xFF0000FF, target.getPixel(1, 1));
        // A transparent picture drawn plainly leaves the red under it.
        renderer.spriteCellCache[0] = new Bitmap(2, 2, Format.RGBA8888);
        // A null matrix takes the plain path, which must blend rather than copy.
        renderer.drawCachedTile(0, null, null, target, new Vec2(), null);
        // Still red: a copying draw would have left the pixel transparent.
        assertEquals(0xFF0000FF, target.getPixel(1, 1));
    }
}
