/*
 * Reads a sprite table from a file section, works out each sprite's bounding size and origin from
 * its parts, and renders sprites into bitmaps. load() must run first, since it fills the table
 * entries, their sorted parts, size and offset, and allocates one cache slot per sprite.
 * drawCachedTile decodes a sprite once through decodeTile and keeps it in spriteCellCache. It then
 * either draws the cached bitmap directly or copies its pixels through a 2x2 fixed-point matrix.
 * clearCache frees those bitmaps, and drawSpriteAt builds a sprite from its parts around the
 * centre of a new bitmap.
 */
package app.game;

import com.badlogic.gdx.graphics.Pixmap.Format;
import java.nio.ByteBuffer;
import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

/**
 * Loads, caches, and draws a sprite header sheet, including blending it into pixmap buffers.
 */
public final class SpriteRenderer {

    public FileSection byteSource;
    public FileHeader header;
    /**
     * Its entries, indexed by sprite, are filled by load() and read by every draw and bounds
     * method.
     */
    public Header oamTable;

    /**
     * One decoded bitmap per sprite, created on first use by drawCachedTile; null before that and
     * after clearCache.
     */
    public Bitmap[] spriteCellCache;

    public SpriteRenderer(FileSection source) {
        this(source, 0);
    }

    public SpriteRenderer(FileSection source, int mode) {
        this.byteSource = source;
    }

    /**
     * Half-open check 0 <= value < limit, so inRange(5, 5) is false; it keeps every pixel read and
     * write inside both buffers.
     */
    public static boolean inRange(int value, int limit) {
        return value >= 0 && value < limit;
    }

    // Reads header: [OAM table][sprite headers][part table].
    public final void load() {
        // All later positions are absolute offsets into this buffer, based at header.sizeX + 8.
        ByteBuffer data = byteSource.readBuffer(false);
        header = new FileHeader(data);
        oamTable = new Header(data);

        // Sprite records start oamTable.width bytes past that base.
        data.position(header.sizeX + oamTable.width + 8);

        // Each OamCell constructor consumes its own record from data, so records are read back to
        // back.
        for (int i = 0; i < oamTable.layerCount; i++) {
            oamTable.entries[i] = new OamCell(oamTable, data);
        }

        // A non-zero dataSize marks an extra block holding one frame count per sprite; it lies
        // elsewhere, so the position is saved here and restored afterwards.
        if (oamTable.dataSize != 0) {
            int entryPos = data.position();

            data.position(header.sizeX + oamTable.dataSize + 8);

            // The first int is skipped; the second gives where the per-sprite pairs begin,
            // relative to the block.
            data.getInt();
            oamTable.cursor = data.getInt();

            data.position(header.sizeX + oamTable.dataSize + oamTable.cursor + 8);

            // Each sprite has an 8-byte pair: the first int is its frame count and the second is
            // skipped.
            for (int i = 0; i < oamTable.layerCount; i++) {
                oamTable.entries[i].frameCount = data.getInt();
                data.getInt();
            }

            data.position(entryPos);
        }

        // The part table follows the sprite records directly, and each sprite's dataOffset is
        // relative to this point.
        int partTableEnd = data.position();

        for (int i = 0; i < oamTable.layerCount; i++) {
            OamCell sprite = oamTable.entries[i];
            data.position(partTableEnd + sprite.dataOffset);

            // flags serves as the sprite's part count.
            sprite.parts = new OamPart[sprite.flags];
            for (short it = 0; it < sprite.flags; it++) {
                sprite.parts[it] = new OamPart(data);

                // Parts take the sprite's frame count, which decodeTile adds to its read offset.
                if (oamTable.dataSize != 0) {
                    sprite.parts[it].frame = sprite.frameCount;
                }
            }

            // Sorting a copy keeps parts in file order; the sortedParts order comes from OamPart's
            // comparison.
            ArrayList<OamPart> sortedParts = new ArrayList<>(Arrays.asList(sprite.parts));
            Collections.sort(sortedParts);
            sprite.sortedParts = sortedParts.toArray(new OamPart[0]);

            // Bounding box over all parts, where a double-size part covers twice its width and
            // height. For example, a part at x=-8 with width 16 and one at x=4 with width 8 give
            // min -8 and max 12, so size.x is 20 and offset.x is 8.
            int[] min = {Integer.MAX_VALUE, Integer.MAX_VALUE};
            int[] max = {Integer.MIN_VALUE, Integer.MIN_VALUE};

            for (OamPart p : sprite.parts) {
                int width = p.width;
                int height = p.height;

                if (p.doubleSize) {
                    width *= 2;
                    height *= 2;
                }

                min[0] = Math.min(min[0], p.x);
                min[1] = Math.min(min[1], p.y);

                max[0] = Math.max(max[0], p.x + width);
                max[1] = Math.max(max[1], p.y + height);
            }

            sprite.size.x = max[0] - min[0];
            sprite.size.y = max[1] - min[1];

            // The offset runs from the box's top-left corner to the sprite origin, so origin plus
            // part.x falls inside the cell bitmap.
            sprite.offset.x = 0 - min[0];
            sprite.offset.y = 0 - min[1];
        }

        spriteCellCache = new Bitmap[oamTable.layerCount];
    }

    public final Bitmap drawSprite(SampleLoader spriteFormat, PaletteTexture palette) {
        // Draws sprite 0 onto a 32x32 bitmap with no vertical shift.
        return drawSpriteAt(spriteFormat, palette, 0, 32, 32, 0);
    }

    // Composites parts into pixmap using format pitch.
    public final Bitmap drawSpriteAt(SampleLoader spriteFormat, ImageGrid spritePalette, int index, int width, int height, int yOffset) {
        OamCell entry = oamTable.entries[index];
        // The low two bits of height scale tileNum into a tile index, so a value of 1 doubles it.
        final int cellLog2 = oamTable.height & 3;

        // Parts are placed relative to the centre of this bitmap.
        Bitmap out = new Bitmap(width, height, Format.RGBA8888);
        if (entry.sortedParts.length == 0) {
            System.out.println("No OAM");
            return out;
        } else for (OamPart p : entry.sortedParts) {
            if (p.width == 0 || p.height == 0) {
                continue;
            }

            int tileIndex = p.tileNum << cellLog2;
            int tileSize = 32;

            // A new builder for each part copies the sheet's pixels, orientation and format, then
            // resizes them to the part.
            PixmapBuilder builder = new PixmapBuilder();
            builder.pixels = spriteFormat.pixels;
            builder.orientation = spriteFormat.orientation;
            builder.format = spriteFormat.format;
            builder.width = p.width;

            int stride = builder.stride;
            if ((spriteFormat.format == 2 || builder.format == 3) && p.width < stride) builder.width = stride;
            builder.height = p.height;

            if ((builder.format == 2 || builder.format == 3) && p.height < builder.stride) builder.height = builder.stride;

            // For formats 2 and 3, the part is padded up to at least 8x8.
            builder.stride = 8;
            if (builder.format == 2 || builder.format == 3) {
                if (builder.width < 8) builder.width = 8;
                if (builder.height < 8) builder.height = 8;
            }

            // alphaPixels holds stride/pitch entries per source byte; with stride 8 and 4 bits per
            // sample, that is two per byte.
            builder.pitch = spriteFormat.orientation.bitsPerSample;
            builder.alphaPixels = new byte[builder.pixels.length * (builder.stride / builder.pitch)];

            // Each tile takes 32 bytes, so the sheet is sliced from tileIndex*32. An offset
            // outside the sheet keeps the whole sheet.
            int tileOffset = tileIndex * (tileSize * 1);
            if (tileOffset >= 0 && tileOffset < builder.pixels.length) {
                byte[] source = builder.pixels;
                builder.pixels = new byte[source.length - tileOffset];
                System.arraycopy(source, tileOffset, builder.pixels, 0, builder.pixels.length);

                builder.alphaPixels = new byte[builder.pixels.length * (builder.stride / builder.pitch)];
            }

            // An out-of-range palette index falls back to 0, and every alphaPixels entry is set to
            // that value.
            byte paletteVal = p.paletteIndex;
            if (paletteVal < 0 || paletteVal >= spritePalette.cells.length) paletteVal = 0;
            for (int i = 0; i < builder.alphaPixels.length; i++) {
                builder.alphaPixels[i] = paletteVal;
            }

            Bitmap part = builder.toPixmap(spritePalette);
            // A flipped part is rebuilt by transformPixmap, and the unflipped bitmap is disposed
            // at once.
            if (p.flipX || p.flipY) {
                Bitmap old = part;
                part = TileMapDecoder.transformPixmap(old, p.flipX, p.flipY);
                old.dispose();
            }

            // Part coordinates are relative to the centre, and yOffset is added to the vertical
            // position.
            out.drawPixmap(part, (width / 2) + p.x, (height / 2) + p.y + yOffset);
            part.dispose();
        }

        return out;
    }

    /**
     * Copies the size and origin offset that load() computed for the sprite into the caller's
     * vectors.
     */
    public final void getBounds(int frameIndex, Vec2 out, Vec2 offset) {
        out.set(oamTable.entries[frameIndex].size);
        offset.set(oamTable.entries[frameIndex].offset);
    }

    // Reuses cached frame pixmap and optional affine mask.
    public final void drawCachedTile(int index, SampleLoader tileMapGraphics, PaletteTexture palette, Bitmap preDrawn, Vec2 position, short[] scale2x2) {
        // Bounds come first because the cached bitmap is sized to them and decodeTile places parts
        // by the offset.
        Vec2 bounds = new Vec2();
        Vec2 offset = new Vec2();

        getBounds(index, bounds, offset);

        Bitmap individualBaked = spriteCellCache[index];
        // The first use decodes and stores the bitmap, and later calls reuse it until clearCache
        // runs, so other graphics or palette arguments have no effect until then.
        if (individualBaked == null) {
            individualBaked = new Bitmap((int) bounds.x, (int) bounds.y, Format.RGBA8888);
            decodeTile(index, tileMapGraphics, palette, individualBaked, offset);

            spriteCellCache[index] = individualBaked;
        }

        if (scale2x2 == null) {
            // Without a matrix, the cell is drawn so that its origin lands on position.
            preDrawn.drawPixmap(individualBaked, (int) (position.x - offset.x), (int) (position.y - offset.y));
        } else {
            IntBuffer preDrawnBuffer = preDrawn.getPixels().asIntBuffer();
            IntBuffer individualBuffer = individualBaked.getPixels().asIntBuffer();

            int fw = preDrawn.pixmap.getWidth();
            int fh = preDrawn.pixmap.getHeight();

            int tw = individualBaked.pixmap.getWidth();
            int th = individualBaked.pixmap.getHeight();

            preDrawn.setBlending(BlendMode.None);
            for (int row = 0; row < th; row++) {
                for (int col = 0; col < tw; col++) {
                    int targetIndex = ((int) ((row + position.y - offset.y) * fw + (col + position.x - offset.x)));
                    // The target pixel must lie inside the destination; cell pixels that fall
                    // outside are skipped, not wrapped.
                    if (inRange((int) (row + position.y - offset.y), fh)
                            && inRange((int) (col + position.x - offset.x), fw)
                            && inRange(targetIndex, preDrawnBuffer.capacity())) {
                        int relCol = col - (int) offset.x;
                        int relRow = row - (int) offset.y;

                        // The matrix entries are 8.8 fixed point, where 256 means 1.0, and
                        // sampling happens about the origin. With {128,0,0,128}, a pixel 10
                        // columns right of the origin reads from 5 columns right, so the cell
                        // appears doubled.
                        int read_x = (scale2x2[0] * relCol + scale2x2[1] * relRow >> 8) + (int) offset.x;
                        int read_y = (scale2x2[2] * relCol + scale2x2[3] * relRow >> 8) + (int) offset.y;

                        int textureIndex = read_y * tw + read_x;

                        // Source pixels outside the cell, or with value 0, are not copied, and the
                        // target keeps its pixel there.
                        if (inRange(read_x, tw)
                                && inRange(read_y, th)
                                && inRange(textureIndex, individualBuffer.capacity())
                                && individualBaked.pixmap.getPixel(read_x, read_y) != 0) {
                            // The raw int overwrites the target pixel without blending.
                            preDrawnBuffer.put(targetIndex, individualBuffer.get(textureIndex));
                        }
                    }
                }
            }
            // Later plain draws onto the same bitmap blend again.
            preDrawn.setBlending(BlendMode.SourceOver);
        }
    }

    /**
     * Disposes each cached bitmap and nulls its slot, so the next drawCachedTile decodes again;
     * load() must have run first.
     */
    public final void clearCache() {
        for (int i = 0; i < spriteCellCache.length; i++) {
            if (spriteCellCache[i] != null) {
                spriteCellCache[i].dispose();
                spriteCellCache[i] = null;
            }
        }
    }

    /**
     * Walks sortedParts from last to first into outIndividual, so earlier sorted parts are drawn
     * on top.
     */
    public final void decodeTile(int index, SampleLoader tileMapGraphics, PaletteTexture palette, Bitmap outIndividual, Vec2 offset) {
        OamPart[] parts = oamTable.entries[index].sortedParts;

        for (int it = 0; it < parts.length; it++) {
            OamPart p = parts[parts.length - it - 1];

            // tileNum is cut to a signed short before use.
            int tileIdx = (short) p.tileNum;
            int pageOffs = p.frame;
            short partWidth = p.width;
            short partHeight = p.height;
            int size = partWidth * partHeight;
            byte[] decoded = new byte[size];

            PacketEntry info = tileMapGraphics.packet;
            // A non-zero low byte of info.end selects the bitmap layout; otherwise the sheet is
            // tiled.
            if ((info.end & 0xff) != 0) {
                // Bitmap layout: copy each pixel row straight out of the sheet.
                short tilesPerRow = (short) (info.flags / 8);
                // flags/8 is the sheet width in 8-pixel tiles; with 128, tile 17 starts at row 8
                // and column 8.
                int baseRow = tileIdx / tilesPerRow * 8;
                int baseCol = tileIdx % tilesPerRow * 8;
                for (int row = 0; row < partHeight; row++) {
                    int srcRow = baseRow + row;
                    // The copy stops at rows beyond code/8 tile rows, and the rest of the part
                    // stays zero.
                    if (srcRow / 8 >= tileMapGraphics.packet.code / 8) {
                        break;
                    }
                    // A failed read drops the whole part.
                    if (!tileMapGraphics.readSamples(decoded, srcRow * tilesPerRow * 8 + baseCol, partWidth, row * partWidth)) {
                        decoded = null;
                        break;
                    }
                }
            } else {
                // Tiled layout: read 8x8 tiles and lay them out row by row.
                int shift;
                // The read offset is (pageOffs + (tileIdx << shift)) * 2. For tile 3 with shift 5
                // and frame 0, it starts at 192.
                if ((info.start & 0x10) == 0) {
                    shift = 5;
                } else {
                    shift = (info.start >> 20 & 3) + 5;
                }
                if (tileMapGraphics.readSamples(decoded, pageOffs * 2 + (tileIdx << shift) * 2, size, 0)) {
                    byte[] linear = new byte[size];
                    int src = 0;
                    // Each 8x8 tile is stored contiguously and is reordered here into row-major
                    // pixels. Any width or height left over beyond a multiple of 8 stays zero.
                    for (int tileY = 0; tileY < partHeight / 8; tileY++) {
                        for (int tileX = 0; tileX < partWidth / 8; tileX++) {
                            for (int y = 0; y < 8; y++) {
                                for (int x = 0; x < 8; x++) {
                                    linear[(tileY * 8 + y) * partWidth + (tileX * 8 + x)] = decoded[src];
                                    src++;
                                }
                            }
                        }
                    }
                    decoded = linear;
                } else {
                    decoded = null;
                }
            }

            if (decoded == null) {
                continue;
            }

            Bitmap dec = new Bitmap(p.width, p.height, Format.RGBA8888);
            byte paletteVal = p.paletteIndex;
            if (paletteVal < 0 || paletteVal >= palette.cells.length) paletteVal = 0;

            Frame[] paletteObj = palette.cells[paletteVal];
            // Each index byte is mapped through the palette row to an RGBA int. count is capped by
            // the buffer's remaining room, so a short buffer is never overrun.
            if (dec.getFormat() == Format.RGBA8888) {
                ByteBuffer target = dec.getPixels();
                target.position(0);

                int count = Math.min(dec.pixmap.getHeight() * dec.pixmap.getWidth(), target.remaining() / 4);
                for (int i = 0; i < count; i++) {
                    target.putInt(paletteObj[decoded[i] & 255].toRgba());
                }

                target.position(0);
            } else {
                throw new RuntimeException("Invalid format");
            }

            if (p.flipX || p.flipY) {
                Bitmap old = dec;
                dec = TileMapDecoder.transformPixmap(old, p.flipX, p.flipY);
                old.dispose();
            }
            // by takes x and bx takes y, both shifted by the origin offset; a double-size part is
            // then moved by half its size into its doubled area.
            int by = p.x + (int) offset.x, bx = p.y + (int) offset.y;
            if (p.doubleSize) {
                by += p.width / 2;
                bx += p.height / 2;
            }
            outIndividual.drawPixmap(dec, by, bx);
            dec.dispose();
        }
    }
}
