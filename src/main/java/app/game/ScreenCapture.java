/*
 * Reads the back buffer as RGBA bytes and reverses the row order so the buffer's last row comes
 * first. It sets every alpha byte to full and copies the result into a new RGBA8888 bitmap of the
 * same size.
 */
package app.game;

import com.badlogic.gdx.graphics.Pixmap.Format;
import com.badlogic.gdx.utils.BufferUtils;

import java.nio.ByteBuffer;

public abstract class ScreenCapture
{
	public static Bitmap capture()
	{
		int width = GameContext2.network.backBufferWidth;
		int height = GameContext2.network.backBufferHeight;
		GameContext2.renderer.pixelStore(3333, 1);
		int size = width*height*4;
		ByteBuffer pixels = BufferUtils.newByteBuffer(size);
		GameContext2.renderer.readPixels(width, height, pixels);
		byte[] bytes = new byte[size];
		int rowSize = width*4;

		// flip the rows vertically
		for(int row = 0; row < height; ++row)
		{
			// Output row r reads buffer row height - r - 1; for height 4, output rows 0 to 3 come
			// from buffer rows 3 to 0.
			pixels.position((height - row - 1)*rowSize);
			pixels.get(bytes, row*rowSize, rowSize);
		}

		// force every pixel opaque
		for(int i = 0; i < size; i += 4)
		{
			bytes[i + 3] = -1;
		}

		Bitmap bitmap = new Bitmap(GameContext2.network.backBufferWidth, GameContext2.network.backBufferHeight, Format.RGBA8888);
		BufferUtils.copy(bytes, 0, bitmap.getPixels(), size);
		return bitmap;
	}
}
