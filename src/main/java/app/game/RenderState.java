/*
 * Pairs a ShortObjectMap of vertex buffers with a Cache2 of index buffers.
 */
package app.game;

public final class RenderState {
  public ShortObjectMap                 vertexBuffers = new ShortObjectMap();
  public Cache2 indexBuffers  = new Cache2();
}
