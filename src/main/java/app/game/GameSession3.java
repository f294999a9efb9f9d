/*
 * Holds one session's label and public rendering and playback flags, counters and caches, which
 * other code reads and sets directly. A static helper maps 1-based or negative indices to 0-based
 * ones.
 */
package app.game;

public final class GameSession3 {

    public final String label;

    public int counter;
    public Renderer32 _renderer;
    public ItemDescriptor window;

    public int mode = 0;
    public int speed = 1;

    public int frameCount;
    public int pendingCount;

    public boolean dirty;
    public boolean visible;
    public boolean paused;
    public boolean enabled;
    public boolean locked;

    public VertexArray glyphCache = new VertexArray(200);
    public ShortList2 textureCache = new ShortList2(300);
    public ObjectList state = new ObjectList();

    public GameSession3(String name) {
        this.label = name;

        new NamedMaterialList("");
    }

    // Negative indices count back from size; others are shifted from 1-based to 0-based.
    public static int wrapIndex(int index, int size) {
        // For size 10, index -1 gives 9 and index 1 gives 0; index 0 gives -1.
        return index < 0 ? size + index : index - 1;
    }
}
