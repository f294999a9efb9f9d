package app.game;

/** A fixed-size icon label of a widget that hands its events on to that widget. */
public final class DelegatingFilter extends SpriteLabel {
    public final Widget owner;

    public DelegatingFilter(Widget owner, int width, int height) {
        super(width, height);
        this.owner = owner;
    }

    @Override
    public final boolean handleEvent(InputEvent event) {
        return this.owner.handleEvent(event);
    }
}
