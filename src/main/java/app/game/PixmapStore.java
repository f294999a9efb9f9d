/*
 * Loads bitmaps from a compressed raw format and saves them as PNG. Reading inflates the stream
 * and takes the width, height and a native format code from its header. It then copies the
 * remaining bytes straight into the pixel buffer of the new bitmap. Any failure while reading is
 * wrapped in GameRuntimeException, and the stream is closed either way.
 */
package app.game;

import com.badlogic.gdx.graphics.Pixmap.Format;
import com.badlogic.gdx.graphics.PixmapIO;
import com.badlogic.gdx.graphics.g2d.Gdx2DPixmap;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.util.zip.InflaterInputStream;

public final class PixmapStore {

	// --load--

	public static Bitmap readPixmap (DataReader file) {

		DataInputStream in = null;
		try {

			in = new DataInputStream(new InflaterInputStream(new BufferedInputStream(file.read())));
			int width = in.readInt();
			int height = in.readInt();
			Format fmt = Format.fromGdx2DPixmapFormat(in.readInt());
			Bitmap bitmap = new Bitmap(width, height, fmt);
			ByteBuffer buf = bitmap.getPixels();
			buf.position(0);
			// Opens the whole buffer so that the puts can fill every pixel byte.
			buf.limit(buf.capacity());

			int read = 0;
			byte[] scratch = ScratchBuffers.buffer;
			// The scratch array is shared static state, so the copy holds its lock for the whole
			// read.
			synchronized (scratch) {
				while ((read = in.read(scratch)) > 0) {
					buf.put(scratch, 0, read);
				}
			}

			// Rewinds the buffer so that callers read the pixels from the start.
			buf.position(0);
			buf.limit(buf.capacity());
			return bitmap;

		} catch (Exception e) {
			throw new GameRuntimeException("Couldn't read Pixmap from file '" + file + "'", e);
		} finally {
			StreamUtils.closeQuietly(in);
		}
	}

	// --save--

	/** Writes the bitmap to the file as a PNG with the default compression level. */
	public static void writePng (DataReader file, Bitmap bitmap) {
		Gdx2DPixmap nativePixmap = bitmap.pixmap;
		// The initial output buffer is sized to one and a half bytes per pixel.
		PixmapIO.PNG writer = new PixmapIO.PNG((int)(nativePixmap.getWidth() * nativePixmap.getHeight() * 1.5f));
		try {
			writer.setFlipY(false);
			// A value of -1 selects the default compression level of Deflater.
			writer.setCompression(-1);
			OutputStream output = file.write(false);
			try {
				writer.write(output, bitmap);
			} finally {
				StreamUtils.closeQuietly(output);
			}
		} catch (IOException e) {
			throw new GameRuntimeException("Error writing PNG: " + file, e);
		} finally {
			writer.dispose();
		}
	}
}
