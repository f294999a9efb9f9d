package app.game;

/**
 * Renderer utility for sprite sheets.
 */
public final class SpriteSheetRenderer extends Placement {

	/**
	 * Stored sprite instance to draw
	 */
	public final Paint renderer;

	/**
	 * Component whose state selects the frame.
	 */
	public Placement self;

	/**
	 * Constructor method.
	 *
	 * @param renderer the sprite sheet model
	 */
	public SpriteSheetRenderer(StyleHolder styles, Paint renderer) {
		super(styles);
		this.renderer = renderer;
		this.offsetX = renderer.getWidth();
		this.tailSize = renderer.getHeight();
		// Defaults to itself; assign another component to self to let its state pick the frame.
		this.self = this;
	}

	@Override
	public final void onEvent(ButtonFrames frame) {
		// The hover frame is drawn while self.sameOwner holds, otherwise the normal frame.
		renderer.draw(self.sameOwner ? frame.hoverFrame : frame.normalFrame, frameIndex + frame.posX, (bodySize + frame.posY), offsetX, tailSize);
	}
}
