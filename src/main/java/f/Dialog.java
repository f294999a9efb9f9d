/*
 * Two entry points that each queue a one-step animation: build() and third() wrap one animate call
 * in group, sequence and group levels, attach it to the current load task, enqueue it and return
 * this.
 */
package f;

import app.game.*;

public final class Dialog extends Effect {
    public Dialog(Context4 typer) {
        super(typer);
    }

    @Override
    public final Effect build() {
        sequence = LayerBuilder
            .create()
            .beginGroup()
            .beginSequence()
            .beginGroup()
            .then(
                animate(16, 14, 1, 0.016f, 1.0f, 2.0f, 0)
            )
            .endGroup()
            .endGroup()
            .endGroup();
        sequence.attach(GameLoadTask.current);
        GameLoadTask.enqueue(sequence);

        return this;
    }

    /**
     * Same as build() except that animate's second argument is 15 instead of 14.
     */
    @Override
    public final Effect third() {
        sequence = LayerBuilder
            .create()
            .beginGroup()
            .beginSequence()
            .beginGroup()
            .then(
                animate(16, 15, 1, 0.016f, 1.0f, 2.0f, 0)
            )
            .endGroup()
            .endGroup()
            .endGroup();
        sequence.attach(GameLoadTask.current);
        GameLoadTask.enqueue(sequence);

        return this;
    }
}
