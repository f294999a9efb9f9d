/*
 * Picks a TextureData implementation for a file from its name suffix; create() is the shorthand
 * that passes no pixel format.
 */
package app.game;

import com.badlogic.gdx.graphics.Pixmap.Format;
public final class TextureLoaders {

    public static TextureData create(final DataReader file, final boolean useMipMaps) {
        return createFor(file, null, useMipMaps);
    }

    /**
     * Suffix checks are case-sensitive and run in order. .cim files are decoded by CimReader,
     * while .etc1, .ktx and .zktx files get their own sources, which take no pixel format. Any
     * other name is decoded as a Bitmap, so "a.png" takes the last branch.
     */
    public static TextureData createFor(final DataReader binaryFile, final Format pixelFormat, final boolean generateMipmaps) {
        // A null file yields null instead of throwing.
        if (binaryFile == null) return null;
        if (binaryFile.file().getName().endsWith(".cim")) {
            return new FileTextureSource(binaryFile, CimReader.read(binaryFile), pixelFormat, generateMipmaps);
        } else if (binaryFile.file().getName().endsWith(".etc1")) {
            return new Etc1TextureSource(binaryFile, generateMipmaps);
        } else if (binaryFile.file().getName().endsWith(".ktx") || binaryFile.file().getName().endsWith(".zktx")) {
            return new KtxTextureSource(binaryFile, generateMipmaps);
        } else {
            return new FileTextureSource(binaryFile, new Bitmap(binaryFile), pixelFormat, generateMipmaps);
        }
    }
}
