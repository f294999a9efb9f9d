/*
 * Turns ROM data into a Bitmap on demand: createProvider takes a buffer from the ROM and passes
 * it, with params[7], to TextureCache.getOrCreateBuffer. The decoder then converts the result to
 * pixels, so params needs at least eight entries.
 */
package app.game;

import java.nio.ByteBuffer;

public final class BufferLoader extends ActionProviderHolder {
	public final GbaRom source;
    public final TileDecoder3 factory;
    public final int[] params;

    public BufferLoader(GbaRom r, TileDecoder3 s, int[] c) {
        this.source = r;
        this.factory = s;
        this.params = c;
	}

	@Override
    public final Bitmap createProvider() {
        ByteBuffer data = source.duplicateBuffer();
        return factory.toPixmap(TextureCache.INSTANCE.getOrCreateBuffer(1, params[7], data, (byte) 0));
    }
}
