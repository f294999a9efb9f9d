package app.game;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Pixmap.Format;

/**
 * The tree's TextureData over one of libGDX's: its members are libGDX's under the tree's names
 * (isManaged is disposePixmap, setMipmapLevel is consumeCustomData, isHdr is isManaged).
 */
public class GdxTextureSource implements TextureData {
    public final com.badlogic.gdx.graphics.TextureData data;

    public GdxTextureSource(com.badlogic.gdx.graphics.TextureData data) {
        this.data = data;
    }

    @Override
    public TextureSourceType getType() {
        return TextureSourceType.valueOf(this.data.getType().name());
    }

    @Override
    public boolean isPrepared() {
        return this.data.isPrepared();
    }

    @Override
    public void prepare() {
        this.data.prepare();
    }

    /** A pixmap libGDX loaded itself is copied into a Bitmap, which then replaces it. */
    @Override
    public Bitmap consumePixmap() {
        Pixmap pixmap = this.data.consumePixmap();
        if (pixmap instanceof Bitmap) {
            return (Bitmap) pixmap;
        }
        Bitmap bitmap = CimReader.toBitmap(pixmap);
        if (this.data.disposePixmap()) {
            pixmap.dispose();
        }
        return bitmap;
    }

    @Override
    public boolean isManaged() {
        return this.data.disposePixmap();
    }

    @Override
    public void setMipmapLevel(int level) {
        this.data.consumeCustomData(level);
    }

    @Override
    public int getWidth() {
        return this.data.getWidth();
    }

    @Override
    public int getHeight() {
        return this.data.getHeight();
    }

    @Override
    public Format getFormat() {
        return this.data.getFormat();
    }

    @Override
    public boolean useMipMaps() {
        return this.data.useMipMaps();
    }

    @Override
    public boolean isHdr() {
        return this.data.isManaged();
    }
}
