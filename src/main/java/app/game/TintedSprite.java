/*
 * Draws one rectangle of a texture as a vertically flipped sprite, coloured by a tint that the
 * loader resolves at draw time. Every draw resets blending, colour and bounds on the single sprite
 * before drawing into the loader's batch, so one instance can be drawn many times at different
 * places. The tiled draw either stamps whole copies at the sprite's own size or stretches cells to
 * fill the target exactly. withTint builds a new instance only when the multiplied colour differs.
 */
package app.game;

import com.badlogic.gdx.graphics.Texture;

/** A sprite cut from a texture resource and drawn with a tint colour. */
public class TintedSprite extends ValueRange implements Paint, DrawCallback {
    public final TextureResource renderContext;
    public final Frame tint; //colour to retint
    public VertexSprite sprite;

    /** Cuts sprite from texture resource with size {@code (wc, hc)},
     * at position {@code (xc, yc)}, with color {@code c}. */
    public TintedSprite(TextureResource renderContext, int xc, int yc, int wc, int hc, Frame c) {
        super(xc, yc, wc, hc);
        this.renderContext = renderContext;
        this.tint = c != null ? c : Frame.WHITE;
        Texture t = renderContext.texture;
        // For a negative width the source starts at xc + |wc|; for example, xc 10 and wc -4 give
        // 14. Height is handled the same way.
        int sx = xc + (wc > 0 ? 0 : wc * -1);
        int sy = yc + (hc > 0 ? 0 : hc * -1);
        sprite = new VertexSprite(t, sx, sy, wc, hc);
        sprite.flip(false, true);
    }
    public TintedSprite(final TintedSprite sp, final Frame c) {
        super(sp);
        this.renderContext = sp.renderContext;
        // The given colour is used as is, unlike the first constructor, which turns null into
        // white.
        this.tint = c;
        Texture t = this.renderContext.texture;
        // The region is read back from the inherited fields tier, rank, minValue and maxValue as
        // x, y, width and height.
        int xc = tier;
        int yc = rank;
        int wc = minValue;
        int hc = maxValue;
        int sx = xc + (wc > 0 ? 0 : wc * -1);
        int sy = yc + (hc > 0 ? 0 : hc * -1);
        sprite = new VertexSprite(t, sx, sy, wc, hc);
        sprite.flip(false, true);
    }
    @Override
    public final void draw(final TileRule time, int x, int y) {
        // Draws at the sprite's own size, minValue by maxValue.
        this.draw(time, x, y, minValue, maxValue);
    }
    @Override
    public void draw(TileRule region, int x, int y, int width, int height) {
        renderContext.loader.batch.setBlending(CanvasState.blendMode);
        sprite.setColor(renderContext.loader.resolve(tint));
        sprite.setBounds(x, y, width, height);
        sprite.draw(renderContext.loader.batch);
    }
    @Override
    public final void draw(TileRule time, int x, int y, int width, int height, int xTiles, int yTiles) {
        //optimized whole-array grid path for "exact" cell grids
        if (xTiles * minValue == width && yTiles * maxValue == height) {
            drawGrid(x, y, xTiles, yTiles);
            return;
        }
        renderContext.loader.batch.setBlending(CanvasState.blendMode);
        sprite.setColor(renderContext.loader.resolve(tint));
        // the remaining height is spread over the remaining rows
        for (int yTiles2 = yTiles; 0 < yTiles2; --yTiles2) {
            // Each row takes the remaining height divided by the remaining rows. Height 10 in 3
            // rows gives 3, then 7 / 2 = 3, then 4, so the rows sum to the full height.
            int dyCell = height / yTiles2;
            for (int xCell = 0, xTile = 0; xTile < xTiles;) {
                ++xTile;
                // Column edges fall at xTile * width / xTiles, so cell widths differ by at most
                // one and sum to width. Width 10 in 3 columns gives edges 3, 6 and 10.
                int dxCell = (xTile * width) / xTiles;
                sprite.setBounds(x + xCell, y, dxCell - xCell, dyCell);
                sprite.draw(renderContext.loader.batch);
                xCell = dxCell;
            }
            y += dyCell;
            height -= dyCell;
        }
    }

    public final void drawGrid(int x, int y, int x0, int y0) {
        //draws x0 by y0 cells, each of the sprite's own size
        int wt = this.minValue;
        int ht = this.maxValue;
        renderContext.loader.batch.setBlending(CanvasState.blendMode);
        // Rows step by the sprite height, and each row restarts at x and steps by the sprite
        // width. The colour is re-resolved for every cell.
        for (; 0 < y0--;) {
            int xa = x;
            int xx = x0;
            while (0 < xx--) {
                sprite.setColor(this.renderContext.loader.resolve(tint));
                sprite.setBounds(xa, y, wt, ht);
                sprite.draw(this.renderContext.loader.batch);
                xa+=wt;
            }
            y+=ht;            
        }
    }
    @Override
    public Paint withTint(Frame c) {
        if (c == null) {
            throw new NullPointerException("color == null");
        }
        // Tints combine by multiplication. If the product equals the current tint, this instance
        // is returned instead of a new one.
        Frame newColor = tint.multiply(c);
        if (newColor.equals(tint)) {
            return this;
        }
        return new TintedSprite(this, newColor);
    }
    @Override
    public final TextureRegion getRegion() {
        TextureRegion r = this.sprite;
        // Returns a new region object with the sprite's texture and u/v corners, so changing it
        // does not change the sprite.
        return new TextureRegion(r.texture, r.u, r.v, r.u2, r.v2);
    }
}
