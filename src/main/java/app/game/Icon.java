/*
 * A label that draws an avatar portrait through its own AvatarRenderer. When both sprite
 * dimensions are positive, the label is locked to exactly that size and skips the theme's min
 * size, max size and border. Otherwise the theme sizes it as usual. Both constructors reset the
 * renderer's offsets and set scale 1, and setOffset and setIconScale change the renderer state
 * that render later uses.
 */
package app.game;

public final class Icon extends TextLabel2
	{
	public int spriteWidth = 0;
	public int spriteHeight = 0;

	public final AvatarRenderer renderer;

	public Icon(int sprite_width, int sprite_height, Slot slot)
		{
		super();

		this.setId("spritelabel");
		this.spriteWidth = sprite_width;
		this.spriteHeight = sprite_height;

        // Both dimensions must be positive to fix the size; a zero in either leaves sizing to the
        // theme.
        if (this.spriteWidth > 0 && this.spriteHeight > 0)
			{
			this.setMinSize(this.spriteWidth, this.spriteHeight);
			this.setPrefSize(this.spriteWidth, this.spriteHeight);
			this.setMaxSize(this.spriteWidth, this.spriteHeight);
			}

		AvatarRenderer avatarRenderer = new AvatarRenderer(this, slot);
		this.renderer = avatarRenderer;
		avatarRenderer.resetOffsets();
		avatarRenderer.setScale(1);
		}

	/**
	 * Built from an entity with no fixed size, so the theme decides the label's dimensions.
	 */
	public Icon(NamedEntity entity)
		{
		super();
		this.setId("spritelabel");
		this.spriteWidth = 0;
		this.spriteHeight = 0;
		AvatarRenderer avatarRenderer = new AvatarRenderer(this, entity);
		this.renderer = avatarRenderer;
		avatarRenderer.resetOffsets();
		avatarRenderer.setScale(1);
		}

	public final void setOffset(int sprite_x, int sprite_y)
		{
		AvatarRenderer avatarRenderer = this.renderer;
		avatarRenderer.offsetX = sprite_x;
		avatarRenderer.offsetY = sprite_y;
		}

	public final void setIconScale(int scale)
		{
		this.renderer.scale = scale;
		}

	@Override public final void applyThemeMinSize(Renderable2 parentSkin)
		{
		if (this.spriteWidth > 0 && this.spriteHeight > 0) return;
		super.applyThemeMinSize(parentSkin);
		}

	@Override public final void applyThemeMaxSize(Renderable2 parentSkin)
		{
		if (this.spriteWidth > 0 && this.spriteHeight > 0) return;
		super.applyThemeMaxSize(parentSkin);
		}

	@Override public final void applyThemeBorder(Renderable2 parentSkin)
		{
		if (this.spriteWidth > 0 && this.spriteHeight > 0) return;
		super.applyThemeBorder(parentSkin);
		}

	/**
	 * Each axis is checked alone, so a positive width is used even when the height is 0.
	 */
	@Override public final int getPreferredWidth()
		{
		if (this.spriteWidth > 0) return this.spriteWidth;
		return super.getPreferredWidth();
		}

	@Override public final int getPreferredHeight()
		{
		if (this.spriteHeight > 0) return this.spriteHeight;
		return super.getPreferredHeight();
		}

	/**
	 * Reapplies the fixed size after the sprite dimensions have changed; does nothing while either
	 * is 0.
	 */
	public final void updateSize()
		{
		if (this.spriteWidth > 0 && this.spriteHeight > 0)
			{
			this.setMinSize(this.spriteWidth, this.spriteHeight);
			this.setPrefSize(this.spriteWidth, this.spriteHeight);
			this.setMaxSize(this.spriteWidth, this.spriteHeight);
			}
		}

	/**
	 * A false argument installs a colour fader driven by an elapsed timer; true removes any fader.
	 */
	public final void setDimmed(boolean dimmed)
		{
		if (!dimmed)
			{
			final Frame color = new Frame((byte) 99, (byte) 99, (byte) 99, (byte) -1);
			this.fader = new ColorFader(new ElapsedTimer(this), color);
			} else this.fader = null;
		}

	public final void setMarked(boolean marked)
		{
		this.setDimmed(marked);
		}

	@Override public final int getHorizontalOffset(boolean preferParent)
		{
		// Shifts the content 44 units right of the inherited offset.
		return super.getHorizontalOffset(preferParent) + 44;
		}

	/**
	 * The event is not used; the portrait is drawn at the renderer's stored offsets.
	 */
	@Override public final void render(InputEvent2 event)
		{
		AvatarRenderer avatarRenderer = this.renderer;
		avatarRenderer.drawPortrait(avatarRenderer.offsetX, avatarRenderer.offsetY);
		}
	}
