package app.game;

public final class OutlineBuilder extends ActionProviderHolder {

    public final PendingState2 context;

    public OutlineBuilder(PendingState2 context) {
        this.context = context;
    }

    /**
     * The palette comes from entry 0x42 and the samples from 0x41. Both are read before toPixmap
     * combines them.
     */
    @Override
    public final Bitmap createProvider() {

        final PendingState2 atlas = context;

        final PaletteTexture palette = new PaletteTexture((FileSection) atlas.entries.get(0x42));
        final SampleLoader loader = new SampleLoader((FileSection) atlas.entries.get(0x41), false);

        palette.readTexture();
        loader.readHeader();

        return loader.toPixmap(palette);
    }

}
