/*
 * A SpriteLabel built with the fixed arguments 235, 230, 0 that hands each input event to the
 * wrapped InputHandler's handleKey and returns its result.
 */
package app.game;

public final class FilteredHandler2 extends SpriteLabel {
    public final InputHandler filter;

    public FilteredHandler2(InputHandler j) {
        super(235, 230, 0);
        this.filter = j;
    }

    @Override
    public final boolean handleEvent(InputEvent qe) {
        return this.filter.handleKey(qe);
    }
}
