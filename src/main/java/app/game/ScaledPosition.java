/*
 * Transform node that keeps a texture region with separate horizontal and vertical scale factors.
 */
package app.game;

public final class ScaledPosition extends TransformNode
{
	public TextureRegion origin;
	public float scaleX;
	public float scaleY;

	public ScaledPosition(TextureRegion origin, float scaleX, float scaleY)
	{
		this.origin = origin;
		this.scaleX = scaleX;
		this.scaleY = scaleY;
	}
}
