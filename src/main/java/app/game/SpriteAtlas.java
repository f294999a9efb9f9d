/*
 * Builds character, HUD and icon textures from GBA ROM data. loadSprites reads pointer tables at
 * two handler-supplied offsets and turns them into texture sources, then slices the shared images
 * into fixed-size regions. Every matching ROM overwrites the fields, so the last one in the
 * argument list wins. All texture fields stay null until a matching ROM is loaded, and the getters
 * do no checks. decodeImage is a standalone helper that assembles a bitmap from 8x8 tiles.
 */
package app.game;

import com.badlogic.gdx.graphics.Pixmap.Format;
import f.TileDecoder;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class SpriteAtlas {
	
	/**
	 * Shared instance; its fields remain null unless loadSprites is called on it.
	 */
	public static final SpriteAtlas EMPTY = new SpriteAtlas();
	
	public PixmapTexture baseTile;
	public PixmapTexture[] bodyTiles;
	public CachedTexture[] overlayTiles;
	public PixmapTexture shadowTile;
	
	public CachedTexture headSprite;
	public PixmapTexture handTiles, footTiles;
	public PixmapTexture[] weaponTiles, fistTiles, eyeTiles;
	public CachedTexture pupilSprite;
	
	public CachedTexture[] hudTiles, iconTiles, bannerTiles;
	
	/**
	 * Two-by-two grids of tile indices, one per eye texture.
	 */
	private static final int[][] 
	READY_MAP = {{67, 68}, {83, 84}},
	TIRED_MAP = {{69, 70}, {85, 86}},
	DEAD_MAP = {{71, 72}, {87, 88}},
	FOURTH_MAP = {{73, 74}, {89, 90}};
	
	/**
	 * The length of each list fixes the size of the fist and weapon texture arrays.
	 */
	private static final int[] 
	WEAPON_GFX_IDS = {178, 179, 180},
	HAND_GFX_IDS = {162, 163, 164, 165, 166};
	
	public static Bitmap decodeImage(ByteBuffer buffer, int pixelSize, int[][] tileNest, int mapLength, int pal) {
		// Consumes mapLength bytes as a little-endian palette; the decoder then reads tiles from
		// the buffer's position after those bytes.
		final ByteBuffer palette = ByteBuffer.wrap(StringUtil4.readBytes(mapLength, buffer)).order(ByteOrder.LITTLE_ENDIAN);
		final TileDecoder3 decoder = new TileDecoder3(pixelSize, 1, 1, 1, buffer);
		// The palette base is pal * 0x20, so palette 2 starts at 0x40.
		final ColorPalette objPal = new ColorPalette(1, pal * 0x20, palette);
		int row, col;
		// Each tile is 8x8 pixels
		final Bitmap image = new Bitmap((tileNest[0].length * 8) , (tileNest.length * 8), Format.RGBA8888);
		for(row = 0; row < tileNest.length; row++) {
			final int[] tileRow = tileNest[row];
			for(col = 0; col < tileRow.length; col++)
				decoder.drawTile(image, col * 8, row * 8, tileRow[col], objPal, 0, false, false);
		}
		return image;
	}

	public final void loadSprites(GbaRom... gbas) {
		GbaRom gba;
		for(GbaRom gba_ : gbas) {
			if((gba = gba_) != null) {
				final ByteBuffer buffer = gba.duplicateBuffer();
				// ROMs that are null or have a save flag other than 1 are skipped without changing
				// any field.
				if(gba.getSaveFlag() == 1) {
					buffer.position(gba.handler.getOffset(ChunkKeys.SPRITE_TABLE_OFFSET));
					// The mask clears bit 27 of each pointer; 0x08123456 becomes 0x00123456.
					final int bodyC_TOC = buffer.getInt() & 0xF7FFFFFF;
					final int bodyA_TOC = buffer.getInt() & 0xF7FFFFFF;
					// Reads are sequential, so this discarded entry must still be consumed to
					// reach the next pointer.
					buffer.getInt();
					final int bodyB_TOC = buffer.getInt() & 0xF7FFFFFF;
					final int miscB_TOC = buffer.getInt() & 0xF7FFFFFF;
					baseTile = new PixmapTexture(new ImageRenderAction(gba, bodyC_TOC, miscB_TOC));
					// Five body variants vary the last two decoder arguments: 1/0, 1/128, 2/0,
					// 2/128 and 3/0.
					bodyTiles = new PixmapTexture[5];
					bodyTiles[0] = new PixmapTexture(new TileDecoder(bodyA_TOC, bodyB_TOC, miscB_TOC, 1,   0, gba));
					bodyTiles[1] = new PixmapTexture(new TileDecoder(bodyA_TOC, bodyB_TOC, miscB_TOC, 1, 128, gba));
					bodyTiles[2] = new PixmapTexture(new TileDecoder(bodyA_TOC, bodyB_TOC, miscB_TOC, 2,   0, gba));
					bodyTiles[3] = new PixmapTexture(new TileDecoder(bodyA_TOC, bodyB_TOC, miscB_TOC, 2, 128, gba));
					bodyTiles[4] = new PixmapTexture(new TileDecoder(bodyA_TOC, bodyB_TOC, miscB_TOC, 3,   0, gba));
					shadowTile = new PixmapTexture(new BufferedFrameProvider(gba));
					final PixmapTexture overlays = new PixmapTexture(new OverlayTileSource(gba));
					int row;
					overlayTiles = new CachedTexture[7];
					// Seven 16x16 tiles stacked vertically; tile 6 starts at y = 96.
					for(row = 0; row < overlayTiles.length; row++)
						overlayTiles[row] = new CachedTexture(overlays, 0, row * 16, 16, 16);
		
					// These little-endian bytes are shared by the four HUD image sources built
					// below.
					final ByteBuffer hudImage = ByteBuffer.wrap(StringUtil4.readBytes(miscB_TOC, buffer)).order(ByteOrder.LITTLE_ENDIAN);
					buffer.position(gba.handler.getOffset(ChunkKeys.TILE_TABLE_OFFSET));
					final int handA_TOC = buffer.getInt() & 0xF7FFFFFF;
					final int handB_TOC = buffer.getInt() & 0xF7FFFFFF;
					final int handC_TOC = buffer.getInt() & 0xF7FFFFFF;
					// Skips the fourth table entry, keeping the following read aligned on the
					// fifth.
					buffer.getInt();
					final int miscD_TOC = buffer.getInt() & 0xF7FFFFFF;
					handTiles = new PixmapTexture(new TextureRequest(handA_TOC, handB_TOC, miscD_TOC, gba));
					footTiles = new PixmapTexture(new TextureRequest(handA_TOC, handC_TOC, miscD_TOC, gba));
					int i;
					fistTiles = new PixmapTexture[HAND_GFX_IDS.length];
					for(i = 0; i < HAND_GFX_IDS.length; i++)
						fistTiles[i] = new PixmapTexture(new BufferTextureData(gba, handA_TOC, HAND_GFX_IDS[i], miscD_TOC));
					weaponTiles = new PixmapTexture[WEAPON_GFX_IDS.length];
					for(i = 0; i < WEAPON_GFX_IDS.length; i++)
						weaponTiles[i] = new PixmapTexture(new BufferTextureData(gba, handA_TOC, WEAPON_GFX_IDS[i], miscD_TOC));
					
					// Index order matches the map constants: ready, tired, dead, then the fourth
					// map.
					eyeTiles = new PixmapTexture[4];
					eyeTiles[0] = new PixmapTexture(new BufferedMeshSource(buffer, handA_TOC, READY_MAP, miscD_TOC));
					eyeTiles[1] = new PixmapTexture(new BufferedMeshSource(buffer, handA_TOC, TIRED_MAP, miscD_TOC));
					eyeTiles[2] = new PixmapTexture(new BufferedMeshSource(buffer, handA_TOC, DEAD_MAP, miscD_TOC));
					eyeTiles[3] = new PixmapTexture(new BufferedMeshSource(buffer, handA_TOC, FOURTH_MAP, miscD_TOC));
		
					final PixmapTexture facesImage = new PixmapTexture(new BufferTextureSource(bodyC_TOC, gba, hudImage));
					headSprite = new CachedTexture(facesImage, 32, 24, 8, 8);
					
					final PixmapTexture imageDatation = new PixmapTexture(new ByteBufferTexture(bodyC_TOC, gba, hudImage));
					iconTiles = new CachedTexture[5];
					// Icons are 40x16 regions: three side by side at y = 32, then two more below
					// the third at y = 48 and y = 64.
					iconTiles[0] = new CachedTexture(imageDatation,  0, 32, 40, 16);
					iconTiles[1] = new CachedTexture(imageDatation, 40, 32, 40, 16);
					iconTiles[2] = new CachedTexture(imageDatation, 80, 32, 40, 16);
					iconTiles[3] = new CachedTexture(imageDatation, 80, 48, 40, 16); 
					iconTiles[4] = new CachedTexture(imageDatation, 80, 64, 40, 16);
					
					final PixmapTexture tilesImage = new PixmapTexture(new BufferTextureSource(bodyC_TOC, gba, hudImage));
					hudTiles = new CachedTexture[6];
					// The first four HUD tiles sit at x = 8, 16, 24, 32 on y = 8; the last two sit
					// at x = 40, 48 on y = 24.
					for(i = 0; i < 4; i++)
						hudTiles[i] = new CachedTexture(tilesImage, 8 + (i * 8), 8, 8, 8);
					for(i = 0; i < 2; i++)
						hudTiles[i + 4] = new CachedTexture(tilesImage, 40 + (i * 8), 24, 8, 8);
					
					final PixmapTexture hudImage_ = new PixmapTexture(new SpriteItem(bodyC_TOC, gba, hudImage));
					bannerTiles = new CachedTexture[5];
					// Five 16x16 banners laid left to right along y = 64, ending at x = 64.
					for(i = 0; i < bannerTiles.length; i++) 
						bannerTiles[i] = new CachedTexture(hudImage_, i * 16, 64, 16, 16);
					
					final PixmapTexture bannersImage = new PixmapTexture(new PixmapTextureLoader(bodyC_TOC, gba, hudImage));
					pupilSprite = new CachedTexture(bannersImage, 16, 24, 16, 8);
				}
			}	
		}
	}
	
	public final CachedTexture getPupilSprite() {
		return pupilSprite;
	}
	
	public final CachedTexture getHeadSprite() {
		return headSprite;
	}
	
	public final CachedTexture getHudTile(int id) {
		// Valid ids are 0 through 5; returns null or throws before loadSprites has filled the
		// array.
		return hudTiles[id];
	}
	
	public final PixmapTexture getFistTile(int id) {
		// Valid ids are 0 through 4, one per entry in HAND_GFX_IDS.
		return fistTiles[id];
	}
	
	public final PixmapTexture getWeaponTile(int id) {
		// Valid ids are 0 through 2, one per entry in WEAPON_GFX_IDS.
		return weaponTiles[id];
	}
}
