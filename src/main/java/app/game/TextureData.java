/*
 * Declares what a texture source reports: its type, size, format, managed, mipmap and HDR flags,
 * plus prepare and isPrepared alongside consumePixmap for obtaining its pixels.
 */
package app.game;

import com.badlogic.gdx.graphics.Pixmap.Format;
public interface TextureData {
    public TextureSourceType getType();

    public boolean isPrepared();

    public void prepare();

    public Bitmap consumePixmap();

    public boolean isManaged();

    public void setMipmapLevel(final int level);

    public int getWidth();

    public int getHeight();

    public Format getFormat();

    public boolean useMipMaps();

    public boolean isHdr();
}
