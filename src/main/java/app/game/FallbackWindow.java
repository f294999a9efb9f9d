package app.game;

/**
 * Shown by HudManager.toggleServer in place of the guild window while the player has no guild: the
 * form that makes one, a name and a tag (the guild's label and texture, as its record carries them)
 * and the button that asks to confirm it (OpenDialogTask2, which sends both, ChatMessageTask). Its
 * close button runs toggleServer(false), as the guild window's does.
 * Forced choice: the tree names no text for the button; it shows 2725, an unused text of the guild's.
 */
public final class FallbackWindow extends Actor2 {
    public final HudManager hud;
    public final Widget2 nameField = new Widget2();
    public final Widget2 tagField = new Widget2();
    public final Button createButton = new Button(Strings2.get(2725));

    public FallbackWindow(HudManager hud) {
        this.hud = hud;
        this.nameField.setStyleName("editfield-fancy");
        this.tagField.setStyleName("editfield-fancy");
        this.createButton.setOnClick(new OpenDialogTask2(this, hud));
        Panel root = new Panel();
        root.setHorizontalGroup(root.createParallelGroup(this.nameField, this.tagField, this.createButton));
        root.setVerticalGroup(root.createSequentialGroup(this.nameField, this.tagField, this.createButton));
        this.setContent(root);
        this.addCloseCallback(() -> hud.toggleServer(false));
    }

    private boolean placed;

    /** Centred on the HUD the first time it is laid out at its size (the HUD adds it as it is). */
    @Override
    public final void layoutChildren() {
        super.layoutChildren();
        if (!this.placed && this.width > 0) {
            this.placed = true;
            this.alignOnScreen(Alignment2.CENTER);
        }
    }

    /** Leaves the button as it was before the click; the names stay for the confirmation. */
    public final void reset() {
        this.createButton.reset();
    }
}
