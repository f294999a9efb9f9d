/*
 * Renders one sprite frame into a new RGBA8888 bitmap, using a palette from entry 2 and sample
 * data from entry 16 of the pending state's entries.
 */
package app.game;

import com.badlogic.gdx.graphics.Pixmap.Format;
public final class RenderJob extends ActionProviderHolder {
	public final PendingState2 context;
	public final int mode;
	public final SpriteRenderer renderer;
	public final int frame;

	public RenderJob(final PendingState2 state, final int mode, final SpriteRenderer renderer, final int frame) {
		super();
		context = state;
		this.mode = mode;
		this.renderer = renderer;
		this.frame = frame;
	}

	@Override
	public final Bitmap createProvider() {
		final PaletteTexture border = new PaletteTexture((FileSection) context.entries.get(2));
		final SampleLoader borderContext = new SampleLoader((FileSection) context.entries.get(16), false);
		// Both sources are read before the mode check, so grayscale conversion acts on the loaded
		// palette.
		border.readTexture();
		borderContext.readHeader();
		// Mode 1 turns the palette grey before it is used.
		if (mode == 1) {
			border.toGrayscale();
		}
		final Vec2 vec2;
		final Vec2 vec3;
		// getBounds fills vec2 with the bitmap's width and height, and fills vec3, which is then
		// passed on to drawCachedTile.
		renderer.getBounds(frame, vec2 = new Vec2(), vec3 = new Vec2());
		final Bitmap bitmap;
		renderer.drawCachedTile(frame, borderContext, border, (bitmap = new Bitmap((int) vec2.x, (int) vec2.y, Format.RGBA8888)), vec3, null);
		// The renderer's cache is cleared after this single draw, before the bitmap is returned.
		renderer.clearCache();
		return bitmap;
	}
}
