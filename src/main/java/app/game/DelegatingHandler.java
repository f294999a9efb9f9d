package app.game;

/** A text label of a widget that hands its events on to that widget. */
public final class DelegatingHandler extends TextLabel2 {
    public final Widget owner;

    public DelegatingHandler(Widget owner) {
        this(owner, "");
    }

    public DelegatingHandler(Widget owner, String text) {
        super(text);
        this.owner = owner;
    }

    @Override
    public final boolean handleEvent(InputEvent event) {
        return this.owner.handleEvent(event);
    }
}
