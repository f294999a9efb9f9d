/*
 * Sprite over a packed atlas region that keeps the region's offsets in its own layout. Position,
 * origin and size are reported in the original image's terms, while the drawn quad covers only the
 * packed pixels. baseScaleX and baseScaleY hold the offsets at scale 1, and setBounds and flip
 * rescale the layout offsets from them. The getters remove the offsets that the setters add.
 */
package app.game;

public final class ScaledSprite extends VertexSprite
{
	/** Own copy of the source region; its offsets are rescaled whenever the sprite is resized or flipped. */
	public final SpriteRegion layout;
	/**
	 * Unscaled X offset; setBounds multiplies it by the width ratio to get the current layout
	 * offset.
	 */
	public float baseScaleX;
	public float baseScaleY;

	public ScaledSprite(SpriteRegion region)
	{
		layout = new SpriteRegion(region);
		baseScaleX = region.offsetX;
		baseScaleY = region.offsetY;
		set(region);
		// The origin is the centre of the original size, so 64 by 32 gives (32, 16). setOrigin
		// subtracts the offsets and getOriginX adds them back.
		setOrigin(region.originalWidth / 2.0F, region.originalHeight / 2.0F);
		int w = region.getRegionWidth();
		int h = region.getRegionHeight();
		// A rotated region has its packed width and height swapped, so after turning the vertices
		// 90 degrees the bounds take h before w.
		if (region.rotated)
		{
			super.rotate90(true);
			super.setBounds(region.offsetX, region.offsetY, h, w);
		}
		else
			super.setBounds(region.offsetX, region.offsetY, w, h);
		setColor(1.0F, 1.0F, 1.0F, 1.0F);
	}

	public ScaledSprite(ScaledSprite other)
	{
		// The layout is shared with the other sprite, not copied, so resizing or flipping either
		// sprite changes both sprites' offsets.
		layout = other.layout;
		baseScaleX = other.baseScaleX;
		baseScaleY = other.baseScaleY;
		copyFrom(other);
	}

	public final void setPosition(float x, float y)
	{
		SpriteRegion offset;
		// The position is stored shifted by the offsets, and getX and getY subtract them again, so
		// a set followed by a get returns the same value.
		super.setPosition(x + (offset = layout).offsetX, y + offset.offsetY);
	}

	public final void setX(float x)
	{
		super.setX(x + layout.offsetX);
	}

	public final void setY(float y)
	{
		super.setY(y + layout.offsetY);
	}

	public final void setBounds(float x, float y, float width, float height)
	{
		SpriteRegion current;
		SpriteRegion same = current = layout;
		// The scale is the requested size over the original size. Example: original width 100,
		// packed width 80, base offset 10 and requested width 200 give scale 2, offset 20, and a
		// drawn width of 160 placed at x + 20.
		float scaleX = width / same.originalWidth;
		float scaleY = height / same.originalHeight;
		float offsetX;
		same.offsetX = offsetX = baseScaleX * scaleX;
		float offsetY;
		current.offsetY = offsetY = baseScaleY * scaleY;
		boolean flipped;
		int srcWidth;
		// For rotated regions the packed dimensions swap, matching the constructor's bounds.
		if (flipped = current.rotated)
			srcWidth = current.packedHeight;
		else
			srcWidth = current.packedWidth;
		int srcHeight;
		if (flipped)
			srcHeight = current.packedWidth;
		else
			srcHeight = current.packedHeight;
		super.setBounds(x + offsetX, y + offsetY, srcWidth * scaleX, srcHeight * scaleY);
	}

	public final void setSize(float width, float height)
	{
		// The current unshifted position is kept while resizing.
		setBounds(getX(), getY(), width, height);
	}

	public final void setOrigin(float x, float y)
	{
		SpriteRegion offset;
		super.setOrigin(x - (offset = layout).offsetX, y - (offset).offsetY);
	}

	public final void flip(boolean flipX, boolean flipY)
	{
		// Rotated regions have their axes swapped, so the flip flags are swapped for the vertices.
		if (layout.rotated)
			super.flip(flipY, flipX);
		else
			super.flip(flipX, flipY);
		float originX = getOriginX();
		float originY = getOriginY();
		SpriteRegion current;
		SpriteRegion same = current = layout;
		float layoutX = current.offsetX;
		float layoutY = current.offsetY;
		float w = this.width;
		boolean swapped;
		float srcW;
		if (swapped = same.rotated)
			srcW = current.packedHeight;
		else
			srcW = current.packedWidth;
		// The drawn size over the packed size captures the current scale before the offsets are
		// reset.
		float ratioW = w / srcW;
		float h = this.height;
		float srcH;
		if (swapped)
			srcH = current.packedWidth;
		else
			srcH = current.packedHeight;
		float ratioH = h / srcH;
		// The offsets return to their base values before the region flips, so the flip acts on
		// unscaled offsets and its result becomes the new base.
		current.offsetX = baseScaleX;
		current.offsetY = baseScaleY;
		current.flip(flipX, flipY);
		SpriteRegion region = layout;
		float flippedX;
		baseScaleX = flippedX = region.offsetX;
		float flippedY = region.offsetY;
		baseScaleY = flippedY;
		float scaledX;
		region.offsetX = scaledX = flippedX * ratioW;
		float scaledY;
		region.offsetY = scaledY = flippedY * ratioH;
		// The vertices move by the change in offset, and the origin saved before the flip is
		// applied again.
		translate(scaledX - layoutX, scaledY - layoutY);
		setOrigin(originX, originY);
	}

	public final float getX()
	{
		return x - layout.offsetX;
	}

	public final float getY()
	{
		return y - layout.offsetY;
	}

	public final float getOriginX()
	{
		return originX + layout.offsetX;
	}

	public final float getOriginY()
	{
		return originY + layout.offsetY;
	}

	public final float getWidth()
	{
		float w = this.width;
		SpriteRegion current;
		float srcW;
		if ((current = layout).rotated)
			srcW = current.packedHeight;
		else
			srcW = current.packedWidth;
		// Undoes the packing by dividing the drawn width by the packed width and multiplying by
		// the original width. Example: drawn 160, packed 80 and original 100 give 200, matching
		// setBounds.
		return w / srcW * current.originalWidth;
	}

	public final float getHeight()
	{
		float h = this.height;
		SpriteRegion current;
		float srcH;
		if ((current = layout).rotated)
			srcH = current.packedWidth;
		else
			srcH = current.packedHeight;
		return h / srcH * current.originalHeight;
	}

	public final String toString()
	{
		return layout.name;
	}
}
