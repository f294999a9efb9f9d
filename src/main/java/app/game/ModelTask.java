/*
 * Keeps the target width and height, a ROM source and a palette. createProvider decodes tiles from
 * a duplicate of the source buffer and renders them to a bitmap with that palette.
 */
package app.game;

public final class ModelTask extends ActionProviderHolder {
    public final int width;
    public final int height;
    public final GbaRom source;
    public final ColorPalette binding;

    public ModelTask(final int width, final int height, final GbaRom source, final ColorPalette binding) {
        this.width = width;
        this.height = height;
        this.source = source;
        this.binding = binding;
    }

    @Override
    public final Bitmap createProvider() {
        final TileDecoder3 decoder = new TileDecoder3(this.width, 2, this.height, 1, this.source.duplicateBuffer());
        return decoder.toPixmap(this.binding);
    }
}
