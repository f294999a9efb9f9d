package app.game;

/**
 * The detail pane of a shop entry (ItemDetailUpdate fills it): the entry's name, description,
 * price and title, and the action button, enabled while an entry is selected. mode is the
 * selection's mode as the update was given it.
 */
public final class Usability extends Widget {
    public ItemSlot9 selectedSlot;
    public byte mode;
    public final TextLabel2 nameLabel = new TextLabel2();
    public final TextLabel2 descLabel = new TextLabel2();
    public final TextLabel2 levelLabel = new TextLabel2();
    public final TextLabel2 titleLabel = new TextLabel2();
    public final Button actionButton = new Button(Strings2.text(56));

    public Usability() {
        this.actionButton.setEnabled(false);
        this.addComponent(this.titleLabel);
        this.addComponent(this.nameLabel);
        this.addComponent(this.descLabel);
        this.addComponent(this.levelLabel);
        this.addComponent(this.actionButton);
    }
}
