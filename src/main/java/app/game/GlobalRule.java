package app.game;

/**
 * Sets one shader uniform. A global rule is set once per begin, from the camera and context
 * alone; any other is set for every renderable.
 */
public interface GlobalRule {
    boolean isGlobal(Context shader, int inputId);

    void set(Context shader, int inputId, Context2 renderable, Attributes combinedAttributes);
}
