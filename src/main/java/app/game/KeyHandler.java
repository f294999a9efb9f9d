package app.game;

/**
 * Key, size and open/close callbacks for a {@link NumberSpinnerEditor}.
 */
public final class KeyHandler implements Runnable, Callback3, IntHandler {

    /** Flag set while open. */
    public boolean paused;

    /** Parent manager. */
    public final NumberSpinnerEditor host;

    /** Constructor. */
    public KeyHandler(NumberSpinnerEditor parent) {
        this.host = parent;
    }

    /** {@inheritDoc} */
    @Override
    public final void run() { this.host.startEditing(); }

    /** {@inheritDoc} */
    @Override
    public final void onOpen() {
        this.paused = true;
        this.host.resetValue();
    }

    /** {@inheritDoc} */
    @Override
    public final void onSizeChanged(int pw, int ph) {
        // The caret moves only while open; size changes after onClose are ignored.
        if (this.paused) this.host.moveCaret(pw);
    }

    /** {@inheritDoc} */
    @Override
    public final void onClose() {
        this.paused = false;
    }

    /** {@inheritDoc} */
    @Override
    public final void accept(int keyCode) {
        switch (keyCode) {
            // enter
            case 66 -> {
                String value = this.host.valueEdit.editable.buffer.toString();
                // The editor swaps back to the display only when commitText accepts the text; a
                // rejected value keeps editing open.
                if (this.host.commitText(value)) {
                    this.host.stopEditing();
                }
            }
            // escape
            case 111 -> this.host.stopEditing();

            // Any other key checks the whole buffer through formatValue and shows its error (null: none).
            default -> {
                Widget2 field = this.host.valueEdit;
                String v = field.editable.buffer.toString();
                field.setSuggestion(this.host.formatValue(v));
            }
        }
    }
}
