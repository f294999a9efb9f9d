package app.game;

/**
 * One team place of a Report's entry form: its heading, the chosen member's turning preview and
 * name (caption), and the button that picks or clears it; filled while a member is chosen.
 */
public final class ReportSlot extends Panel {

    public final TextLabel2 headerLabel = new TextLabel2();
    public final SpriteLabel preview = new SpriteLabel();
    public final TextLabel2 caption = new TextLabel2();
    public final Button actionButton = new Button();
    public boolean filled;

    public ReportSlot() {
        this.setHorizontalGroup(this.createParallelGroup(this.headerLabel, this.preview, this.caption, this.actionButton));
        this.setVerticalGroup(this.createSequentialGroup(this.headerLabel, this.preview, this.caption, this.actionButton));
    }

    /** Drops the chosen member's picture. */
    public final void clearSlot() {
        this.preview.renderer.clearFrames();
    }
}
