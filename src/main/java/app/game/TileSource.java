/*
 * Decodes one tile image from a GbaRom archive. createProvider builds a TileDecoder3 for fileId
 * over a duplicate of the archive's buffer, then decodes the entry at indices[index] with the
 * given mode and fixed size arguments. Each call decodes the image again.
 */
package app.game;

import java.nio.ByteBuffer;

public final class TileSource extends ActionProviderHolder {
	public final GbaRom archive;
	public final int[] indices;
	public final int index;
	public final int fileId;
	public final int mode;

	public TileSource(final GbaRom archive, final int file, final int[] indices, final int index, final int mode){
		super();
		this.archive = archive;
		this.fileId = file;
		this.indices = indices;
		this.index = index;
		this.mode = mode;
	}

	@Override
	public final Bitmap createProvider(){
		final ByteBuffer table = this.archive.duplicateBuffer();
		final TileDecoder3 decoder = new TileDecoder3(this.fileId, 320, 1, 1, table);
		return TileMapDecoder.decodeTilesWith(this.archive, decoder, this.indices[this.index], this.mode, 240, 256, 1, null);
	}
}
