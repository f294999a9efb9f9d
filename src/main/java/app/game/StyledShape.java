package app.game;

/**
 * Both constructors always pass ShapeFactory.rects as the first superclass argument.
 */
public final class StyledShape extends ScaledViewport {

	public StyledShape (float sizeX, float sizeY) {
		super(ShapeFactory.rects, sizeX, sizeY);
	}

	public StyledShape (float sizeX, float sizeY, CameraBase camera) {
		super(ShapeFactory.rects, sizeX, sizeY, camera);
	}
}
