/*
 * Decodes 4-bit paletted 8×8 tiles from a little-endian buffer into Bitmaps, indexed
 * tiles[tile][set]. The constructor reads numSets int offsets at offset, with a flag bit cleared
 * by FlaggedId.clearFlag, and rotates them by shift. It then reads numTiles consecutive 32-byte
 * tiles from each offset. It works on duplicates, so the caller's buffer position is left
 * unchanged.
 */
package app.game;

import com.badlogic.gdx.graphics.Pixmap.Format;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class TileSheet {
	public final int tileSize;
	public final Bitmap[][] tiles; 

	public TileSheet(ByteBuffer src, int offset, ColorPalette palette, int numSets, int size, int numTiles, int shift) {
		tiles = new Bitmap[numTiles][numSets];
		tileSize = size;

		ByteBuffer header = src.duplicate().order(ByteOrder.LITTLE_ENDIAN);
		ByteBuffer reader = src.duplicate().order(ByteOrder.LITTLE_ENDIAN);

		header.position(offset);

		// 32 bytes hold 64 pixels at 4 bits each, one 8×8 tile.
		byte[] writer = new byte[32];

		int[] positions = new int[numSets];

		for (int i = 0; i < numSets; ++i) {
			positions[i] = FlaggedId.clearFlag(header.getInt());
		}

		// Rotate the set offsets right by shift places
		while (shift-- > 0) {
			// For example, offsets [A,B,C] with shift 1 become [C,A,B].
			int temp = positions[numSets-1];

			for (int i = numSets-1; i > 0; i--) {
				positions[i] = positions[i-1];
			}

			positions[0] = temp;
		}

		for (int i = 0; i < numSets; ++i) {
			reader.position(positions[i]);

			for (int n = 0; n < numTiles; ++n) {
				reader.get(writer);
				tiles[n][i] = decodeTile(writer, palette);
			}
		}
	}

	public static Bitmap decodeTile(byte[] pixelData, ColorPalette palette) {
		Bitmap tile = new Bitmap(8, 8, Format.RGBA8888);
		int x = 0;
		int y = 0;

		// Each byte holds two 4-bit palette indices; index 0 is left transparent
		for (int i = 0; i < pixelData.length; i++) {
			byte v = pixelData[i];
			// The low nibble is the left pixel at x and the high nibble the right pixel at x+1.
			int l = (v & 0xF);
			int r = ((v >> 4) & 0xF);
			
			if (l > 0) {
				tile.pixmap.setPixel(x, y, palette.colors[l]);
			}
			
			if (r > 0) {
				tile.pixmap.setPixel(x+1, y, palette.colors[r]);
			}

			x += 2;
			
			// Every 4 bytes fill one 8-pixel row, then x returns to 0 and y advances. The y%8 and
			// x==8 branches handle stepping into a next 8×8 block, which a 32-byte tile reaches
			// only after its last byte.
			if (x%8 == 0) {
				y++;
				
				if (y%8 == 0) {
					y -= 8;
				} else {
					x -= 8;
				}

				if (x == 8) {
					x = 0;
					y += 8;
				}
			}
		}
		
		return tile;
	}
}
