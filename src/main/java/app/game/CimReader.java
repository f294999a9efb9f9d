package app.game;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.PixmapIO;

/** Reads a .cim image (libGDX's PixmapIO format) into a Bitmap. */
public final class CimReader {
    private CimReader() {
    }

    public static Bitmap read(DataReader file) {
        Pixmap pixmap = PixmapIO.readCIM(file);
        Bitmap bitmap = toBitmap(pixmap);
        pixmap.dispose();
        return bitmap;
    }

    /** A Bitmap copy of pixmap, pixel for pixel. */
    public static Bitmap toBitmap(Pixmap pixmap) {
        Bitmap bitmap = new Bitmap(pixmap.getWidth(), pixmap.getHeight(), pixmap.getFormat());
        bitmap.setBlending(BlendMode.None);
        bitmap.drawPixmap(pixmap, 0, 0);
        return bitmap;
    }
}
