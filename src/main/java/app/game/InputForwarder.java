/*
 * A 160 by 160 sprite label that passes every input event straight to its target and reports the
 * target's result as its own.
 */
package app.game;

public final class InputForwarder extends SpriteLabel {

    public final InputTarget target;

    public InputForwarder(final InputTarget target) {
        super(160, 160, (byte) 0);

        this.target = target;
    }

    @Override
    public final boolean handleEvent(final InputEvent event) {
        return this.target.handleInput(event);
    }
}
