package app.game;

/**
 * A model on show in the world's scene (actor) with the actors placed on it (children); entries are
 * the scene's models, which PaletteEditorView recolours. Whoever shows a scene adds its entries.
 */
public final class SceneEntry {
    public static final ObjectList entries = new ObjectList();

    public final Actor actor;
    public final ObjectList children = new ObjectList();

    public SceneEntry(Actor actor) {
        this.actor = actor;
    }
}
