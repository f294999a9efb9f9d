package app.game;

public final class NeverMatchFilter extends TextLabel2 {
    public NeverMatchFilter(String text) {
        super(text);
    }

    @Override
    public final boolean match(InputEvent event) {
        return false;
    }
}
