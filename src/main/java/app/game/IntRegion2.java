package app.game;

/**
 * Integer rectangle with padding.
 */
public final class IntRegion2 {

	public int x;
	public int y;
	public int width;
	public int height;
	/**
	 * Padding is kept separately and not folded into width or height.
	 */
	public int padding;

	/**
	 * Constructor method.
	 *
	 * @param x the x position
	 * @param y the y position
	 * @param width the width
	 * @param height the height
	 * @param padding the padding
	 */
	public IntRegion2(int x, int y, int width, int height, int padding) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		this.padding = padding;
	}
}
