package app.game;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.g2d.Gdx2DPixmap;

import java.io.IOException;

/**
 * A Pixmap whose native image is open to callers as pixmap, and whose draw colour is the public
 * RGBA8888 field color, used by drawPixel(x, y) and fill().
 */
public class Bitmap extends Pixmap {
    public final Gdx2DPixmap pixmap;
    public int color;

    /** A cleared (transparent black) image. */
    public Bitmap(int width, int height, Format format) {
        this(new Gdx2DPixmap(width, height, Format.toGdx2DPixmapFormat(format)));
        setColor(0.0F, 0.0F, 0.0F, 0.0F);
        fill();
    }

    /** Decodes a PNG, JPEG or BMP file. */
    public Bitmap(FileHandle file) {
        this(decode(file));
    }

    /** Decodes a PNG, JPEG or BMP image held in bytes (ChunkedMessage). */
    public Bitmap(byte[] data, int offset, int length) {
        this(decode(data, offset, length));
    }

    private static Gdx2DPixmap decode(byte[] data, int offset, int length) {
        try {
            return new Gdx2DPixmap(data, offset, length, 0);
        } catch (IOException ex) {
            throw new GameRuntimeException("Couldn't decode image", ex);
        }
    }

    public Bitmap(Gdx2DPixmap pixmap) {
        super(pixmap);
        this.pixmap = pixmap;
    }

    private static Gdx2DPixmap decode(FileHandle file) {
        try {
            byte[] bytes = file.readBytes();
            return new Gdx2DPixmap(bytes, 0, bytes.length, 0);
        } catch (IOException ex) {
            throw new GameRuntimeException("Couldn't load file: " + file, ex);
        }
    }

    public void setBlending(BlendMode mode) {
        setBlending(mode == BlendMode.None ? Blending.None : Blending.SourceOver);
    }

    @Override
    public void setColor(Color color) {
        super.setColor(color);
        this.color = Color.rgba8888(color);
    }

    @Override
    public void setColor(float r, float g, float b, float a) {
        super.setColor(r, g, b, a);
        this.color = Color.rgba8888(r, g, b, a);
    }

    @Override
    public void fill() {
        this.pixmap.clear(this.color);
    }

    @Override
    public void drawPixel(int x, int y) {
        this.pixmap.setPixel(x, y, this.color);
    }
}
