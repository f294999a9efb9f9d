package app.game;

/** The item window's description text: it sees a key first and then passes it on to the window. */
public final class LabeledPanel extends TextLabel2 {
    public final ItemWidget owner;

    public LabeledPanel(ItemWidget owner, String text) {
        super(text);
        this.owner = owner;
    }

    @Override
    public final boolean handleEvent(InputEvent event) {
        super.handleEvent(event);
        return this.owner.handleEvent(event);
    }
}
