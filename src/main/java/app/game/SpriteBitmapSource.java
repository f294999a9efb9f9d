/*
 * Builds a 24 by 24 bitmap from a palette entry and a tile entry in the pending state's entries.
 */
package app.game;

public final class SpriteBitmapSource extends ActionProviderHolder
	{
	public final PendingState2 state;
	public final short paletteIndex;
	public final short tileIndex;
	public final SpriteRenderer renderer;

	public SpriteBitmapSource(PendingState2 state, short paletteIndex, short tileIndex, SpriteRenderer renderer)
		{
		this.state = state;
		this.paletteIndex = paletteIndex;
		this.tileIndex = tileIndex;
		this.renderer = renderer;
		}

	@Override public final Bitmap createProvider()
		{
		// The palette texture must be read and the tile header parsed before the sprite is drawn.
		final PaletteTexture palette = new PaletteTexture((FileSection) this.state.entries.get(this.paletteIndex));
		palette.readTexture();
		final SampleLoader sample = new SampleLoader((FileSection) this.state.entries.get(this.tileIndex), false);
		sample.readHeader();
		final Bitmap spritePixmap = this.renderer.drawSpriteAt(sample, palette, 0, 32, 32, 0);
		final Bitmap croppedPixmap = new Bitmap(24, 24, spritePixmap.getFormat());
		// Copying at 0,0 into the smaller bitmap keeps only its top-left 24 by 24 pixels; the
		// full-size sprite bitmap is then disposed.
		croppedPixmap.drawPixmap(spritePixmap, 0, 0);
		spritePixmap.dispose();
		return croppedPixmap;
		}
	}
