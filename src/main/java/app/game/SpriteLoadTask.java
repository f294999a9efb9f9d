/*
 * Builds a bitmap from two entries of a PendingState2: a palette texture at frameIndex and a mask
 * at maskIndex, combined by the mask's toPixmap.
 */
package app.game;

/// Loads sprites
public final class SpriteLoadTask extends ActionProviderHolder {
    public final PendingState2 source;
    public final int frameIndex, maskIndex;

    public SpriteLoadTask(PendingState2 source, int frameIndex, int maskIndex) {
        this.source = source;
        this.frameIndex = frameIndex;
        this.maskIndex = maskIndex;
    }

    @Override
    public Bitmap createProvider() {
        // Both entries are cast to FileSection, so an entry of another type throws
        // ClassCastException. Texture and header are read before toPixmap uses them.
        PaletteTexture frame = new PaletteTexture((FileSection) source.entries.get(frameIndex));
        SampleLoader mask = new SampleLoader((FileSection) source.entries.get(maskIndex), false);
        frame.readTexture();
        mask.readHeader();
        return mask.toPixmap(frame);
    }
}
