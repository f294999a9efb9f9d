/*
 * Subclass of VertexSprite that only forwards an existing VertexSprite to the parent constructor.
 */
package app.game;

public final class VertexSpriteCopy extends VertexSprite
{
  public VertexSpriteCopy(VertexSprite xNumber)
  {
    super(xNumber);
  }
}
