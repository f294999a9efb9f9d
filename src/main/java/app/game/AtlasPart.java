package app.game;

import com.badlogic.gdx.graphics.Pixmap.Format;

import java.nio.ByteBuffer;

/**
 * One of the two tile sets a map atlas is built from: its 16 x 16 sprites (CellSprites), each
 * drawn for both sides from four 8 x 8 tiles. Tile ids below 512 come from the first set and the
 * rest from the second, as the atlas numbers the second set's sprites from 512.
 */
public final class AtlasPart {
    /** Sprites per set: the 512 the atlas offsets the second set's sprites by. */
    public static final int SPRITE_COUNT = 512;

    public final GbaRom rom;
    /** The first set, when this is the second; null for the first. */
    public final AtlasPart copyFrom;
    public final int tileOffset;
    public final int paletteOffset;
    public final int spriteOffset;
    public final int attributeOffset;
    public final CellSprites[] sprites;
    public TileDecoder3 tiles;

    /**
     * The header layout is not in the tree: four flagged pointers, to the tiles, the sixteen
     * palettes, the sprites (16 bytes each) and their attributes (4 bytes each), in that order.
     */
    public AtlasPart(int offset, GbaRom rom, AtlasPart copyFrom) {
        this.rom = rom;
        this.copyFrom = copyFrom;
        ByteBuffer buffer = rom.duplicateBuffer();
        buffer.position(offset);
        this.tileOffset = buffer.getInt() & 0xF7FFFFFF;
        this.paletteOffset = buffer.getInt() & 0xF7FFFFFF;
        this.spriteOffset = buffer.getInt() & 0xF7FFFFFF;
        this.attributeOffset = buffer.getInt() & 0xF7FFFFFF;
        // The second set's sprites keep their atlas index, 512 on.
        int firstId = copyFrom == null ? 0 : SPRITE_COUNT;
        this.sprites = new CellSprites[SPRITE_COUNT];
        buffer.position(this.spriteOffset);
        ByteBuffer attributes = rom.duplicateBuffer();
        attributes.position(this.attributeOffset);
        for (int i = 0; i < this.sprites.length; ++i) {
            this.sprites[i] = new CellSprites(firstId + i, buffer);
            this.sprites[i].setFlags(attributes.get(), attributes.get(), attributes.get(), attributes.get());
        }
    }

    public final int size() {
        return this.sprites.length;
    }

    public final CellSprites[] getSprites() {
        return this.sprites;
    }

    /**
     * Draws each sprite's two sides and packs them, in sprite and side order, into atlas; attach
     * takes them back in the same order. other is the second set when this is the first.
     */
    public final void load(ByteBuffer buffer, PixmapPagePacker atlas, AtlasPart other) {
        AtlasPart first = this.copyFrom != null ? this.copyFrom : this;
        AtlasPart second = this.copyFrom != null ? this : other;
        ColorPalette[] palettes = new ColorPalette[16];
        for (int bank = 0; bank < palettes.length; ++bank) {
            palettes[bank] = new ColorPalette(1, this.paletteOffset + bank * 32, buffer);
        }
        for (CellSprites sprite : this.sprites) {
            for (int side = 0; side < 2; ++side) {
                Bitmap image = new Bitmap(16, 16, Format.RGBA8888);
                for (int slot = 0; slot < 4; ++slot) {
                    PackedTile tile = sprite.slots[side][slot];
                    int id = tile.getId();
                    AtlasPart owner = id < SPRITE_COUNT ? first : second;
                    if (owner != null) {
                        boolean flipX = (tile.bits & 1024) != 0;
                        boolean flipY = (tile.bits & 2048) != 0;
                        // Slots run left to right, then top to bottom.
                        owner.getTiles().drawTile(image, slot % 2 * 8, slot / 2 * 8, id % SPRITE_COUNT, palettes[tile.getFlags()], 0, flipX, flipY);
                    }
                }
                atlas.pack(String.valueOf(sprite.id * 2 + side), image);
                image.dispose();
            }
        }
    }

    /** The set's tiles, read once. */
    public final TileDecoder3 getTiles() {
        if (this.tiles == null) {
            this.tiles = new TileDecoder3(this.tileOffset, SPRITE_COUNT, 1, 1, this.rom.duplicateBuffer());
        }
        return this.tiles;
    }

    /** Gives each sprite the regions of its two sides, in the order load packed them. */
    public final void attach(PixmapPagePacker atlas) {
        for (CellSprites sprite : this.sprites) {
            for (int side = 0; side < 2; ++side) {
                sprite.defaults[side] = atlas.pollPage();
            }
        }
    }
}
