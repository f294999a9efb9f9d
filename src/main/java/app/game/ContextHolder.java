/*
 * Holds one RenderContext2, fixed at construction, in a final field.
 */
package app.game;

public final class ContextHolder {

    public final RenderContext2 host;

    public ContextHolder(RenderContext2 renderer) {
        this.host = renderer;
    }
}
