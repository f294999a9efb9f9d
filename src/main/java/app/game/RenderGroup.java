package app.game;

/** Renderables drawn together, listed in RenderRegistry; the task that owns it (RenderTask) removes it. */
public final class RenderGroup {
    public final RenderableList renderables = new RenderableList();
}
