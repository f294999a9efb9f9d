package app.game;

// Filter that rejects every input event.
public final class NoOpFilter extends TextLabel2 {
    public NoOpFilter(final String text) {
        super(text);
    }

    @Override
    public final boolean handleEvent(final InputEvent inputEvent) {
        return false;
    }
}
