/*
 * A button that can hold a fixed size and an icon sprite placed by an alignment. A positive width
 * and height pin the min, preferred and max sizes at construction and on each layoutChildren, and
 * override the theme's min and max sizes. With a layout set, layoutChildren resizes and places the
 * icon, and textOffsetX moves the text beside it. draw paints the icon over the button.
 */
package app.game;

@SuppressWarnings("rawtypes")
public class SizedButton extends Button {
	public int width = 0, height = 0;
	public Alignment2 layout;
	/**
	 * iconView and content refer to the same sprite, created with this button as its owner.
	 */
	public AnimatedSprite content=new AnimatedSprite(this);
	public final AnimatedSprite iconView = content;

	public SizedButton() { this("", 0,0); }
	public SizedButton(String n) { this(n, 0,0); }
	public SizedButton(int width, int height) { this("",width,height); }
	public SizedButton(String text, int width, int height) {
		super(text);
		// Both dimensions must be positive; a zero in either leaves sizing to the theme.
		if (height>0 && width>0) {
			setMinSize(width, height);
			setPrefSize(width, height);
			setMaxSize(width, height);
		}
		this.width=width;
		this.height=height;
		setStyleName("button");
	}
	
	public SizedButton(String text, Alignment2 layout) {
		super(text);
		this.layout=layout;
		setStyleName("button");
	}
	
	public final AnimatedSprite getContent() { return content; }
	@Override
	public final void applyThemeMinSize(Renderable2 skin) {if (height>0&&width>0)return;super.applyThemeMinSize(skin);}
	@Override
	public final void applyThemeBorder(Renderable2 b) {super.applyThemeBorder(b);}
	@Override
	public final void applyThemeMaxSize(Renderable2 b) {if (height>0&&width>0) return;super.applyThemeMaxSize(b);}
	@Override
	public final int getMinWidth() {if (height>0&&width>0) return width;return super.getMinWidth();}
	@Override
	public final int getMinHeight() {if (height>0&&width>0) return height;return super.getMinHeight();}
	
	/**
	 * Stores the values, the fixed size the next layoutChildren applies, and sizes the widget (the
	 * toolkit's layouts place a widget through this name too).
	 */
	public final void setSize(int width, int height) {
		this.width=width;
		this.height=height;
		super.setSize(width, height);
	}
	
	@Override
	public void layoutChildren() {
		if (height>0&&width>0) {
			setMinSize(width, height);
			setPrefSize(width, height);
			setMaxSize(width, height);
		}
		if (layout!=null) {
			refreshStyle(); //update styles
			// An icon taller than the inner height is resized to 1.25 times that height, so an
			// inner height of 32 gives a 40 by 40 icon.
			if (getInnerHeight() < content.scaledHeight()) content.resize((int)(getInnerHeight()*1.25), (int)(getInnerHeight()*1.25));
			int w = content.scaledWidth(), h = content.scaledHeight();
			// Ordinal 0 offsets x by the left border, 2 subtracts the right border, and 3 adds the
			// top border to y; other ordinals leave the icon where it is.
			switch(layout.ordinal()) {
			case 0:
				content.positionAt((getInnerWidth()-w)*layout.alignFactor/2+borderLeft, layout.alignOffset(getInnerHeight(),h));
				break;
			case 2:
				content.positionAt((getInnerWidth()-w)*layout.alignFactor/2-borderRight, layout.alignOffset(getInnerHeight(),h));
				break;
			case 3:
				content.positionAt((getInnerWidth()-w)*layout.alignFactor/2, layout.alignOffset(getInnerHeight(),h)+borderTop);
				break;
			}
		}
	}
	@Override
	public final int textOffsetX(boolean b) {
		if (layout!=null) {
			switch(layout.ordinal()) {
			case 0:
				if (alignment.wrap==Alignment3.LEFT)
					return super.textOffsetX(b)+content.scaledWidth();
				break;
			case 2:
				if (alignment.wrap==Alignment3.RIGHT)
					return super.textOffsetX(b)-content.scaledWidth()-borderRight;
				break;
			}
		}
		return super.textOffsetX(b);
	}
	
	@Override
	public void draw(InputEvent2 batch) {
		super.draw(batch);
		content.drawAnimated();
	}
}
