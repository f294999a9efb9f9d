/*
 * Draws a tile grid through a sprite batch, emitting one textured quad for each occupied visible
 * cell. drawSprite tints the batch colour by the grid's scale value and clips the cell range to
 * clipRect. It walks rows from the highest index down and columns left to right. For each cell it
 * fills the shared vertices buffer with four corners and applies flips and quarter-turn rotation
 * to the texture coordinates before drawing.
 */
package app.game;

import com.badlogic.gdx.graphics.Color;

public final class TileBatchRenderer extends SceneNodeRenderer {
    public TileBatchRenderer(ResourceHolder resources) {
        super(resources);
    }

    public TileBatchRenderer(ResourceHolder resources, SpriteBatch batch) {
        super(resources, batch);
    }

    public TileBatchRenderer(ResourceHolder resources, float scale) {
        super(resources, scale);
    }

    public TileBatchRenderer(ResourceHolder resources, float scale, SpriteBatch batch) {
        super(resources, scale, batch);
    }

    @Override
    public void drawSprite(TileGrid3 source) {
        SpriteBatch batch = this.batch;
        Color color = batch.color;
        // The batch colour's alpha is multiplied by source.scale and packed once; every vertex
        // uses this value.
        final float color0 = Color.toFloatBits(color.r, color.g, color.b, color.a * source.scale);
        final int rows = source.rows;
        final int columns = source.columns;
        // Column width comes from source.layers and row height from source.cellSize, both times
        // the renderer scale. The column count is source.rows and the row count is source.columns,
        // matching cells[col][row].
        final float gridRowSize = source.layers * scale;
        final float gridColumnSize = source.cellSize * scale;
        float x = source.getWorldX() * scale;
        // A dirty grid is refreshed before worldY and the cells are read.
        if (source.dirty) {
            source.update();
        }
        float y = -source.worldY * scale;

        // The first visible index is floored and clamped at 0; the end index adds one cell size to
        // cover partial cells. E.g. clip x 0, width 100, grid x -30, column width 32: col1 =
        // (int)(30/32) = 0, col2 = (int)(162/32) = 5, capped at rows.
        int col1 = Math.max(0, (int)((clipRect.x - x) / gridRowSize));
        int col2 = Math.min(rows, (int)((clipRect.x + clipRect.width + gridRowSize - x) / gridRowSize));

        int row1 = Math.max(0, (int)((clipRect.y - y) / gridColumnSize));
        int row2 = Math.min(columns, (int)((clipRect.y + clipRect.height + gridColumnSize - y) / gridColumnSize));

        float currentY = y + row2 * gridColumnSize;
        float originCurrentX = x + col1 * gridRowSize;

        final float[] vertices = this.vertices;
        // Rows run from row2 down to row1 inclusive, so row2 can equal the row count; the bounds
        // check below treats such indices as empty cells.
        for (int row = row2; row >= row1; --row) {
            float currentX = originCurrentX;
            for (int col = col1; col < col2; ++col) {
                final ItemSlot2 cell = col >= 0 && col < source.rows && row >= 0 && row < source.columns
                        ? source.cells[col][row]
                        : null;
                if (cell != null) {
                    Placeable item = cell.item;
                    if (item != null) {
                        boolean flipX = cell.locked;
                        boolean flipY = cell.visible;
                        int rotate = cell.count;
                        TextureRegion region = item.getRegion();
                        final float x0 = currentX + item.getOffsetX() * scale;
                        final float y0 = currentY + item.getOffsetY() * scale;
                        final float x1 = x0 + region.regionWidth * scale;
                        final float y1 = y0 + region.regionHeight * scale;
                        final float u0 = region.u;
                        // v2 goes with the lower edge y0 and v with the upper edge y1.
                        final float v0 = region.v2;
                        final float u1 = region.u2;
                        final float v1 = region.v;
                        // The corners are (x0,y0), (x0,y1), (x1,y1), (x1,y0), each stored as x, y,
                        // packed colour, u, v; the twenty floats make one quad.
                        vertices[0] = x0;
                        vertices[1] = y0;
                        vertices[2] = color0;
                        vertices[3] = u0;
                        vertices[4] = v0;
                        vertices[5] = x0;
                        vertices[6] = y1;
                        vertices[7] = color0;
                        vertices[8] = u0;
                        vertices[9] = v1;
                        vertices[10] = x1;
                        vertices[11] = y1;
                        vertices[12] = color0;
                        vertices[13] = u1;
                        vertices[14] = v1;
                        vertices[15] = x1;
                        vertices[16] = y0;
                        vertices[17] = color0;
                        vertices[18] = u1;
                        vertices[19] = v0;
                        // The cell's locked flag mirrors the sprite horizontally by swapping u
                        // between left and right corners; its visible flag mirrors vertically by
                        // swapping v.
                        if (flipX) {
                            vertices[3] = u1;
                            vertices[13] = u0;
                            vertices[8] = u1;
                            vertices[18] = u0;
                        }
                        if (flipY) {
                            vertices[4] = v1;
                            vertices[14] = v0;
                            vertices[9] = v0;
                            vertices[19] = v1;
                        }
                        // count selects a quarter turn. With 1, each corner takes the texture
                        // coordinates of the next corner, and with 3, those of the previous
                        // corner. With 2, opposite corners swap coordinates. Any other value
                        // leaves them unchanged.
                        if (rotate != 0) {
                            switch (rotate) {
                                case 1: {
                                    final float tempV = vertices[4];
                                    vertices[4] = vertices[9];
                                    vertices[9] = vertices[14];
                                    vertices[14] = vertices[19];
                                    vertices[19] = tempV;
                                    final float tempU = vertices[3];
                                    vertices[3] = vertices[8];
                                    vertices[8] = vertices[13];
                                    vertices[13] = vertices[18];
                                    vertices[18] = tempU;
                                    break;
                                }
                                case 2: {
                                    final float tempU2 = vertices[3];
                                    vertices[3] = vertices[13];
                                    vertices[13] = tempU2;
                                    final float tempU3 = vertices[8];
                                    vertices[8] = vertices[18];
                                    vertices[18] = tempU3;
                                    final float tempV2 = vertices[4];
                                    vertices[4] = vertices[14];
                                    vertices[14] = tempV2;
                                    final float tempV3 = vertices[9];
                                    vertices[9] = vertices[19];
                                    vertices[19] = tempV3;
                                    break;
                                }
                                case 3: {
                                    final float tempV4 = vertices[4];
                                    vertices[4] = vertices[19];
                                    vertices[19] = vertices[14];
                                    vertices[14] = vertices[9];
                                    vertices[9] = tempV4;
                                    final float tempU4 = vertices[3];
                                    vertices[3] = vertices[18];
                                    vertices[18] = vertices[13];
                                    vertices[13] = vertices[8];
                                    vertices[8] = tempU4;
                                    break;
                                }
                            }
                        }
                        // The shared vertex buffer is rewritten for the next cell after this draw.
                        batch.draw(region.texture, vertices, 20);
                    }
                }
                // Each column steps right by one width; after each row, y steps down by one row
                // height.
                currentX += gridRowSize;
            }
            currentY -= gridColumnSize;
        }
    }
}
