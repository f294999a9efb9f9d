package app.game;

/**
 * A text the server places over the map (UI request kind 42, removed again by kind 43 with the
 * same id): the request's title at a cell of a 4-pixel grid.
 */
public final class NamedSprite extends BaseInput {

    public final TextLabel2 label;
    public short column;
    public short row;
    /** Set once the request has positioned it. */
    public boolean placed;

    public NamedSprite(String title, short column, short row) {
        // It answers nothing, so the channel is unused.
        super((byte) -1, UiRequestType.TYPE42);
        this.column = column;
        this.row = row;
        this.label = new TextLabel2(title);
        this.addChild(this.label);
    }

    @Override
    public final boolean press(int keyCode) {
        return false;
    }

    @Override
    public final void update(int x, int y) {
    }

    @Override
    public final boolean isAvailable() {
        return false;
    }

    @Override
    public final boolean isEnabled() {
        return false;
    }
}
