/*
 * Builds a bitmap for one slot and frame on demand: createProvider loads a palette texture from
 * the owner's archive entries, reads the header of the source image, and passes both to the
 * renderer.
 */
package app.game;

public final class ItemSprite extends ActionProviderHolder
{
	public final BattleManager owner;
	public final short slotIndex;
	public final int frame;
	public final FileSection sourceImage;
	public final SpriteRenderer renderer;
	
	public ItemSprite(final BattleManager owner, final short slotIndex, final int frame, final FileSection sourceImage, final SpriteRenderer renderer)
	{
		this.owner = owner;
		this.slotIndex = slotIndex;
		this.frame = frame;
		this.sourceImage = sourceImage;
		this.renderer = renderer;
	}
	
	@Override
	public final Bitmap createProvider() 
	{
		// The index steps by 20 per slot, so slot 2 and frame 1 give entry 59.
		final PaletteTexture texture = new PaletteTexture((FileSection) owner.archive.entries.get(slotIndex * 20 + 18 + frame));
		texture.readTexture();
		final SampleLoader loader = new SampleLoader(sourceImage, true);
		loader.readHeader();
		return renderer.drawSpriteAt(loader, texture, 0, 96, 96, 0);
	}
}
