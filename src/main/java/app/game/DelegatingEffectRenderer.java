/*
 * Adapts an ActorDrawer to ConditionalTrigger by passing each overlay draw straight to it; the
 * superclass gets a byte argument of 0.
 */
package app.game;

public final class DelegatingEffectRenderer extends ConditionalTrigger
{
	public final ActorDrawer renderer;

	public DelegatingEffectRenderer(ActorDrawer renderer)
	{
		super((byte) 0);
		this.renderer = renderer;
	}

	@Override
	public final void drawOverlay(BoardPiece piece, ActiveEntry unit, FlippedBatch batch, int x, int y, int width, int height)
	{
		this.renderer.drawOverlay(piece, unit, batch, x, y, width, height);
	}
}
