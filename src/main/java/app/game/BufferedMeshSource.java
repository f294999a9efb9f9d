/*
 * Keeps a buffer region and lookup tables and turns them into a bitmap with
 * SpriteAtlas.decodeImage. The decode runs on each createProvider call, not in the constructor.
 */
package app.game;

import java.nio.ByteBuffer;

public final class BufferedMeshSource extends ActionProviderHolder {
    public final ByteBuffer buffer;
    public final int offset;
    public final int[][] tables;
    public final int count;
    public final int fieldCount;

    public BufferedMeshSource(final ByteBuffer buffer, final int offset, final int[][] tables, final int count) {
        this.buffer = buffer;
        this.offset = offset;
        this.tables = tables;
        this.count = count;
        // fieldCount is fixed at 9 rather than taken as a constructor argument.
        this.fieldCount = 9;
    }

    @Override
    public final Bitmap createProvider() {
        return SpriteAtlas.decodeImage(this.buffer, this.offset, this.tables, this.count, this.fieldCount);
    }
}
