/*
 * Draws one quad from four corner points with an alpha into a SpriteBatch. It also takes transform
 * events as a TransformListener.
 */
package app.game;

public interface QuadDrawer extends TransformListener
{
	void drawQuad(SpriteBatch batch, float x1, float y1, float x2, float y2, float x3, float y3, float x4, float y4, float alpha);
}
