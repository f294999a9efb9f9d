package app.game;

/**
 * Both constructors always pass ShapeFactory.FIT as the first superclass argument.
 */
public final class StyledShape extends ScaledViewport {

	public StyledShape (float sizeX, float sizeY) {
		super(ShapeFactory.FIT, sizeX, sizeY);
	}

	public StyledShape (float sizeX, float sizeY, CameraBase camera) {
		super(ShapeFactory.FIT, sizeX, sizeY, camera);
	}
}
