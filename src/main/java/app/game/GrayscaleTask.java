/*
 * Decodes the image at index from the source's first block and turns it gray in place. Each
 * changed pixel becomes the plain average of its red, green and blue, with alpha kept.
 */
package app.game;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Gdx2DPixmap;

final public class GrayscaleTask extends ActionProviderHolder {
	public final BtxReader source;
	public final int index;

	public GrayscaleTask(BtxReader sprite, int index) {
		this.source = sprite;
		this.index = index;
	}

	@Override
	public final Bitmap createProvider() {
		Bitmap pixmap = source.firstBlock.decodeImage(index, 0);

		for (int x = 0; x < pixmap.pixmap.getWidth(); x++) {
			Gdx2DPixmap image;
			for (int y = 0; y < (image = pixmap.pixmap).getHeight(); y++) {
				int rgba8888 = image.getPixel(x, y);
				// 0xFF is opaque black and 0x00 is transparent black; both average to themselves,
				// so they are left as they are.
				if (rgba8888 != 0xFF && rgba8888 != 0x00) {
					Color color = new Color();
					Color.rgba8888ToColor(color, rgba8888);
					// Example: r=0.9, g=0.6 and b=0.3 give a gray of 0.6 for all three channels.
					float gray = (color.r + color.g + color.b) / 3f;
					int grayscale = Color.rgba8888(gray, gray, gray, color.a);
					pixmap.pixmap.setPixel(x, y, grayscale);
				}
			}
		}
		return pixmap;
	}
}
