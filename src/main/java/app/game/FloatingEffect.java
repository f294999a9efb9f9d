/*
 * Draws a spinning model over a board piece for a short time after creation and reports itself
 * done once the frame time passes its creation time by more than 500.
 */
package app.game;

public final class FloatingEffect extends AbstractLayer {

	public final long createdAt;
	public Actor model;
	public float rotation;
	public BoardPiece entity;

	public FloatingEffect(BoardPiece instance) {
		this.createdAt = FrameClock.getFrameTime();
		this.entity = instance;
		
		model = Assets.getInstance().newModel();
		model.setLayer(0, false);
	}

	@Override
	public final void renderLayer(Renderer renderer, PlaceholderHandler camera2, Camera3D settings, float gridX, float xOffset, float aspectRatio) {
		// Nothing is drawn while the frame clock is behind the creation time.
		if (FrameClock.frameTime - createdAt < 0) {return;}
		// Column, scale and row map to x, y and z at 0.25 per unit; column 4 and row 2 give x 1.0
		// and z 0.5 before the fixed offset.
		model.transform.setToTranslation(entity.getColumn() * 0.25f, entity.getScale() * 0.25f, entity.getRow() * 0.25f);
		model.transform.translate(0.125f, 0.1f, 0.2f);
		model.transform.scale(0.75f, 1.25f, 1.25f);
		rotation += GameContext2.network.deltaTime;
		model.advance(rotation, null);
		renderer.render(model, camera2);
	}
	
	@Override
	public final boolean isDone() { return FrameClock.frameTime - createdAt > 500L; }
}
