/*
 * Packs named images into atlas pages: each add draws its image onto the current page at once and
 * records where it landed, pack turns the pages into textures and those records into regions, and
 * dispose frees the page bitmaps but not the textures. Adds come before pack; images added
 * afterwards reach only a later pack.
 */
package app.game;

import com.badlogic.gdx.graphics.Pixmap.Blending;
import com.badlogic.gdx.graphics.Pixmap.Format;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;

/**
 * Copies images onto pages of pageWidth by pageHeight in rows, in the order they are added, each
 * padding pixels from its neighbours (with duplicateBorder its edge pixels are repeated one pixel
 * outward), and a new page when one is full. pack makes each page a texture and lists the images
 * as named regions in add order.
 */
public final class SpriteAtlasBuilder implements Releasable {
    public final int pageWidth, pageHeight, padding;
    public final Format format;
    public final boolean duplicateBorder;
    public final ObjectList pages = new ObjectList();
    public final ObjectList placed = new ObjectList();
    public Bitmap page;
    public int cursorX, cursorY, rowHeight;

    public SpriteAtlasBuilder(int pageWidth, int pageHeight, Format format, int padding, boolean duplicateBorder) {
        this.pageWidth = pageWidth;
        this.pageHeight = pageHeight;
        this.format = format;
        this.padding = padding;
        this.duplicateBorder = duplicateBorder;
    }

    public void add(String name, Bitmap image) {
        int w = image.getWidth(), h = image.getHeight();
        // An image needs padding on both sides to fit, e.g. a 60-wide image with padding 2 needs a
        // page at least 64 wide; otherwise add throws.
        if (w + padding * 2 > pageWidth || h + padding * 2 > pageHeight) throw new GameRuntimeException("Page size too small for pixmap.");
        // Wraps to a new row when the image would pass the right edge; the row starts below the
        // tallest image of the last row.
        if (page != null && cursorX + w + padding * 2 > pageWidth) {
            cursorX = 0;
            cursorY += rowHeight;
            rowHeight = 0;
        }
        // A page starts on the first add or when the row would pass the bottom; Blending.None
        // copies pixels as they are instead of blending them over the page.
        if (page == null || cursorY + h + padding * 2 > pageHeight) {
            page = new Bitmap(pageWidth, pageHeight, format);
            page.setBlending(Blending.None);
            pages.add(page);
            cursorX = cursorY = rowHeight = 0;
        }
        // With padding 2 and cursor (10, 0) the image lands at (12, 2).
        int x = cursorX + padding, y = cursorY + padding;
        page.drawPixmap(image, x, y);
        if (duplicateBorder) {
            // Top and bottom rows are copied one pixel above and below, left and right columns one
            // pixel beside.
            page.drawPixmap(image, 0, 0, w, 1, x, y - 1, w, 1);
            page.drawPixmap(image, 0, h - 1, w, 1, x, y + h, w, 1);
            page.drawPixmap(image, 0, 0, 1, h, x - 1, y, 1, h);
            page.drawPixmap(image, w - 1, 0, 1, h, x + w, y, 1, h);
        }
        // Records the name with x, y, width, height and the index of the page just drawn on.
        placed.add(new Object[] {name, new int[] {x, y, w, h, pages.size - 1}});
        // Images end up padding apart: padding 2, a 10-wide image at x 2 moves the cursor to 12,
        // so the next lands at 14.
        cursorX += w + padding;
        rowHeight = Math.max(rowHeight, h + padding);
    }

    public SpriteAtlas4 pack(TextureFilter minFilter, TextureFilter magFilter) {
        SpriteAtlas4 atlas = new SpriteAtlas4();
        Texture[] textures = new Texture[pages.size];
        for (int i = 0; i < pages.size; i++) {
            textures[i] = new Texture((Bitmap) pages.get(i));
            textures[i].setFilter(minFilter, magFilter);
            atlas.regions.add(textures[i]);
        }
        for (int i = 0; i < placed.size; i++) {
            Object[] entry = (Object[]) placed.get(i);
            int[] r = (int[]) entry[1];
            // r[4] picks the texture of the image's page; original size equals packed size because
            // nothing is trimmed.
            SpriteRegion region = new SpriteRegion(textures[r[4]], r[0], r[1], r[2], r[3]);
            region.name = (String) entry[0];
            region.originalWidth = r[2];
            region.originalHeight = r[3];
            atlas.sprites.add(region);
        }
        return atlas;
    }

    @Override
    public void dispose() {
        for (int i = 0; i < pages.size; i++) ((Bitmap) pages.get(i)).dispose();
        pages.clear();
    }
}
