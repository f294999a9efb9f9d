/*
 * Holds where an image lives in a ROM (data offset, row byte count, mip level count) and decodes
 * it on demand: createProvider passes a duplicate of the ROM buffer to SpriteAtlas.decodeImage
 * with a fixed channel count of 6.
 */
package app.game;

public final class BufferTextureData extends ActionProviderHolder {

    public final GbaRom dataSource;
    public final int dataOffset;
    public final int rowBytes;
    public final int mipLevels;
    public final int channelCount;

    public BufferTextureData(final GbaRom ds, final int dataOffset, final int rowBytes, final int mipLevels) {
        this.dataSource = ds;
        this.dataOffset = dataOffset;
        this.rowBytes = rowBytes;
        this.mipLevels = mipLevels;
        this.channelCount = 6;
    }

    @Override
    public final Bitmap createProvider() {
        return SpriteAtlas.decodeImage(this.dataSource.duplicateBuffer(), this.dataOffset, new int[][] { { this.rowBytes } }, this.mipLevels, this.channelCount);
    }
}
