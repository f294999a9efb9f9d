package app.game;

/**
 * The per-ROM cache of map resources (DsRom.palette): widget states by scene and index, and the
 * map texture binders in layout, which refresh disposes.
 */
public abstract class BasePanel {
    public final DsRom screen;
    public final ObjectHashMap layout = new ObjectHashMap();

    public BasePanel(DsRom screen) {
        this.screen = screen;
    }

    public abstract StateHolder2 createWidget(SceneKind scene, int index);

    /** The map texture binder for an index (MapManager gives a DisposableBinder). */
    public abstract Object createFrame(int index);

    public abstract void refresh();
}
