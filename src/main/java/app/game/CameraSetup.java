package app.game;

/**
 * What a RenderNode tree draws with: the canvas, the offset of the node being drawn (width and
 * height carry x and y; ContainerNode adds its own position for its children), and the states a
 * plain and a matched node draw in.
 */
public final class CameraSetup {
    public CanvasState listener;
    public int width;
    public int height;
    public TileRule primaryCamera;
    public TileRule secondaryCamera;
}
