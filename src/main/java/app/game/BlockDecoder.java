/*
 * Reads a tileset header from a ROM buffer, then lazily turns the entry table it points at into
 * textures. The constructor picks the tile size and the table start from the header's version
 * byte. decodeCells walks the flagged table words and builds one texture per word, using a builder
 * chosen by typeId, and it may swap in a seasonal palette override. getTile and getTiles trigger
 * that decoding, and getTile repeats it when the season recorded in epoch is no longer current.
 */
package app.game;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class BlockDecoder extends TileSet {
	public final int typeId;
	public final int dataOffset;
	/**
	 * Below 1 means the table has no end bound, so decoding stops only at the first unflagged
	 * word.
	 */
	public int maxOffset;
	public GbaRom source;
	public byte level;
	public final int tileWidth;
	public final int tileHeight;
	public final boolean compressed;
	public byte version;
	public PixmapTexture[] cells = null;
	public boolean variant = false;
	public int visitCount = 0;
	public ColorPalette state = null;
	public byte epoch = -1;

	public BlockDecoder(int id, int offset, GbaRom provider) {
		this.source = provider;
		ByteBuffer rawData = provider.duplicateBuffer();
		rawData.position(offset);
		this.typeId = id;
		// The header opens with a short, where only -1 (0xFFFF) sets compressed, followed by one
		// byte each for level and version.
		this.compressed = rawData.getShort() == -1;
		this.level = rawData.get();
		this.version = rawData.get();
		if (version == 0x10) {
			// The compound assignment narrows back to byte, so a stored level above 101 wraps
			// negative: 110 becomes -120.
			level += 26;
			// Skip this header.
			rawData.getInt();
			// Skip this header.
			rawData.getInt();
			dataOffset = FlaggedId.clearFlag(rawData.getInt());
			tileWidth = tileHeight = 16;
		} else if (version == -1) {
			level += 26;
			// Skip this header.
			rawData.getInt();
			// Skip this header.
			rawData.getInt();
			if (id == 159) {
				dataOffset = FlaggedId.clearFlag(rawData.getInt());
				tileWidth = tileHeight = 32;
			} else if (id == 180) {
				// Id 180 stores no table pointer; after three more skipped ints, the table begins
				// at the current position.
				tileWidth = tileHeight = 64;
				// Skip this header.
				rawData.getInt();
				// Skip this header.
				rawData.getInt();
				// Skip this header.
				rawData.getInt();
				dataOffset = rawData.position();
			} else {
				dataOffset = FlaggedId.clearFlag(rawData.getInt());
				tileWidth = tileHeight = 16;
			}
		} else if (version == 0x11) {
			// Skip this header.
			rawData.getInt();
			// Masking reads both sizes as unsigned, in the range 0 to 65535.
			tileWidth = rawData.getShort() & 65535;
			tileHeight = rawData.getShort() & 65535;
			// Skip this header.
			rawData.getInt();
			rawData.getInt();
			rawData.getInt();
			rawData.getInt();
			dataOffset = FlaggedId.clearFlag(rawData.getInt());
			rawData.getInt();
		} else {
			tileWidth = tileHeight = 16;
			dataOffset = FlaggedId.clearFlag(0);
			// An unknown version gets an empty cell array that counts as already decoded, so
			// getTile returns null for any index while variant stays false.
			this.cells = new PixmapTexture[0];
		}
	}

	/**
	 * Placeholder tileset holding three empty tiles.
	 */
	public BlockDecoder() {
		this.typeId = -1;
		tileWidth = tileHeight = 16;
		compressed = true;
		level = 0;
		this.dataOffset = FlaggedId.clearFlag(0);
		// Because cells is set here, getTile serves these tiles without decoding while variant
		// stays false; source is never assigned.
		this.cells = new PixmapTexture[] {PixmapTexture.EMPTY, PixmapTexture.EMPTY, PixmapTexture.EMPTY};
	}

	public final void decodeCells() {
		ByteBuffer rawData = source.duplicateBuffer();
		rawData.position(dataOffset);
		List<PixmapTexture> cellPtrs = new ArrayList<>();
		// Records the season this decode used, and getTile compares against it to decide whether
		// to re-decode.
		epoch = RegionState.instance.currentSeason();
		ColorPalette customState = this.state;
		if (variant) {
			// Colors from the override table replace the non-zero entries of a copy of the palette.
			byte cur = source.getSaveFlag();
			byte season = epoch;
			byte level = this.level;
			ColorPalette lastPalette = this.state;

			byte last = 0;

			// The key combines the save flag, the season, the level and a fixed 0. With no entry,
			// the unmodified state palette is used; only indices 0 to 15 can be overridden.
			short tileSetId = PaletteOverrides.keyOf(cur, season, level, last);
			SampleBuffer2 animationData = (SampleBuffer2) PaletteOverrides.entries.get(tileSetId);

			if (animationData != null) {
				customState = lastPalette.clone();
				for(int i=0;i<16;i++) {
					int color = animationData.samples[i];
					if(color != 0) customState.colors[i] = color;
				}

			}
		}

		while (true) {
			// Each entry takes 8 bytes, a flagged int plus two skipped shorts, so maxOffset =
			// dataOffset + 16 admits at most two entries. With no bound and no unflagged word,
			// getInt throws BufferUnderflowException at the buffer's limit.
			if (maxOffset < 1 || rawData.position() < maxOffset) {
				int data = rawData.getInt();
				if (FlaggedId.hasFlag(data)) {
					// Clears bit 27 before the word reaches a builder.
					data &= 0xf7ffffff;
					rawData.getShort();
					rawData.getShort();
					PixmapTexture cellPtr;
					// Types 165, 161 and 153 use LayerFactory, 93 uses SceneFactory, 151 uses
					// TextureAtlasBuilder, and every other id uses ChunkBuilder. Each builder
					// receives this decoder, the masked word and the chosen palette.
					if (typeId != 165 && typeId != 161 && typeId != 153) {
						if (typeId == 93) {
							cellPtr = new PixmapTexture(new SceneFactory(this, data, customState));
						} else if (typeId == 151) {
							cellPtr = new PixmapTexture(new TextureAtlasBuilder(this, data, customState));
						} else {
							cellPtr = new PixmapTexture(new ChunkBuilder(this, data, customState));
						}
					} else {
						cellPtr = new PixmapTexture(new LayerFactory(this, data, customState));
					}

					cellPtrs.add(cellPtr);
					continue;
				}
			}

			// The array is replaced whole, and every slot in it is non-null.
			this.cells = cellPtrs.toArray(new PixmapTexture[0]);
			break;
		}

	}

	@Override
	public final byte getKind() {
		return this.version;
	}

	@Override
	public final PixmapTexture getTile(int i) {
		if (this.cells == null) {
			this.decodeCells();
		}

		// A variant tileset re-decodes when the current season differs from epoch, so a season
		// change rebuilds every texture on the next lookup.
		if (variant && epoch != RegionState.instance.currentSeason()) {
			decodeCells();
		}

		if (this.cells.length == 0) {
			return null;
		} else {
			// An out-of-range index falls back to tile 0: with three cells, i = 7 returns
			// cells[0].
			if (i < 0 || i >= this.cells.length) {
				i = 0;
			}

			if (this.cells[i] == null) {
				this.decodeCells();
			}

			return this.cells[i];
		}
	}

	@Override
	public final boolean isBlocked(int pIdx) {
		// With visitCount 2, indices 0 and 1 are blocked and 2 is not.
		return visitCount > pIdx;
	}

	@Override
	public final PixmapTexture[] getTiles() {
		if (this.cells == null) {
			this.decodeCells();
		}

		// Returns a copy, so callers cannot replace stored cells; unlike getTile, it makes no
		// season check.
		return this.cells.length == 0 ? new PixmapTexture[0] : Arrays.copyOf(this.cells, this.cells.length);
	}


}
