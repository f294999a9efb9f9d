/*
 * Text label whose consumesTouch answers false for every event.
 */
package app.game;

public final class NeverMatchFilter extends TextLabel2 {
    public NeverMatchFilter(String text) {
        super(text);
    }

    @Override
    public final boolean consumesTouch(InputEvent event) {
        return false;
    }
}
