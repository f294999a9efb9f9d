/*
 * Builds a new 1x1 RGBA8888 bitmap filled with opaque white; every createProvider call allocates a
 * fresh one.
 */
package app.game;

import com.badlogic.gdx.graphics.Pixmap.Format;
import com.badlogic.gdx.graphics.Color;

public final class WhiteTextureProvider extends ActionProviderHolder
{
    @Override
    public final Bitmap createProvider() {
        final Bitmap bitmap = new Bitmap(1, 1, Format.RGBA8888);
        bitmap.setColor(Color.WHITE);
        bitmap.fill();
        return bitmap;
    }
}
