/*
 * Writes the color currently chosen in a color selector into one palette slot of the target's
 * owner. It stores the color both in the paletteColors array and as a pixel of the modified
 * palette texture. The texture is then reloaded from its data and the owner's preview textures are
 * rebuilt.
 */
package app.game;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;

public final class PixelUpdater implements Runnable {

    public final ColorPickerOpener target;

    public final ColorSelector source;

    public PixelUpdater(final ColorPickerOpener target, final ColorSelector source) {
        this.target = target;
        this.source = source;
    }

    @Override
    public final void run() {

        final Frame image = this.source.currentColor();
        // Masking with 0xFF reads each signed byte as 0 to 255 before scaling, so a byte of -1
        // becomes 1.0 rather than a negative value.
        final Color pixmapColor = new Color((image.red & 0xFF) / 255.0f, (image.green & 0xFF) / 255.0f, (image.blue & 0xFF) / 255.0f, (image.alpha & 0xFF) / 255.0f);

        this.target.owner.paletteColors[this.target.index] = Color.argb8888(pixmapColor);

        final Bitmap pixmap;
        (pixmap = (Bitmap) this.target.owner.modifiedTexture.getTextureData().consumePixmap()).color = Color.rgba8888(pixmapColor.r, pixmapColor.g, pixmapColor.b, pixmapColor.a);

        // Palette entries are laid out 8 per row
        pixmap.drawPixel(this.target.index % 8, this.target.index / 8);
        final Texture texture = this.target.owner.modifiedTexture;
        // Reloads the texture from its updated data so the drawn pixel takes effect.
        texture.load(texture.getTextureData());
        this.target.owner.reloadPreviewTextures(this.target.context, this.target.callback, this.target.listener);
    }
}
