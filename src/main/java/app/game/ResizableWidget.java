/*
 * Button whose minimum size comes from a stored fixed width and height. setDimensions only records
 * them, and layout applies them as size, preferred size and minimum size once both are positive.
 */
package app.game;

public final class ResizableWidget extends Button
{
	public int fixedWidth;
	public int fixedHeight;
	
	public ResizableWidget(String title)
	{
		super(title);
	}
	
	public ResizableWidget(String title, int width, int height)
	{
		super(title);
		this.fixedWidth = width;
		this.fixedHeight = height;
	}
	
	@Override
	public final int getMinWidth()
	{
		// Zero until it is set by the three-argument constructor or by setDimensions.
		return this.fixedWidth;
	}
	
	@Override
	public final int getMinHeight()
	{
		return this.fixedHeight;
	}
	
	@Override
	public final boolean handleEvent(InputEvent event)
	{
		// Key code 66 is declined here instead of going to the button's handling.
		if (TypeFlags.isSolidType(event.type) && event.keyCode == 66)
		{
			return false;
		}
		return super.handleEvent(event);
	}
	
	@Override
	public final void layoutChildren()
	{
		// If either dimension is zero or less, layout does nothing and does not call the
		// superclass.
		int width = this.fixedWidth;
		if (width > 0)
		{
			int height = this.fixedHeight;
			if (height > 0)
			{
				this.setSize(width, height);
				this.setPreferredSize(this.fixedWidth, this.fixedHeight);
				this.setMinSize(this.fixedWidth, this.fixedHeight);
			}
		}
	}
	
	@Override
	public final void setDimensions(int width, int height)
	{
		this.fixedWidth = width;
		this.fixedHeight = height;
	}
	
	@Override
	public final void draw(InputEvent2 camera)
	{
		super.draw(camera);
	}
}
