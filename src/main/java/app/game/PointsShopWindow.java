package app.game;

import java.text.NumberFormat;

/**
 * The HUD's shop window (HudManager.bagWindow, opened by toggleBag): it shows the player's points
 * (ResizeMessage updates them) with a button to the donation page, and holds at most one selected
 * preview (EnsureWindowTask) at a time.
 */
public final class PointsShopWindow extends Actor2 {

    public final HudManager hud;
    /** The preview shown for the item picked last; null while none is. */
    public Widget selected;
    public final TextLabel2 pointsLabel = new TextLabel2();
    /** Opens the donation page (ReloadTask); the tree names no text id for its label. */
    public final Button donateButton = new Button();

    public PointsShopWindow(HudManager hud) {
        this.hud = hud;
        this.donateButton.setOnClick(new ReloadTask());
        Panel root = new Panel();
        root.setHorizontalGroup(root.createParallelGroup(this.pointsLabel, this.donateButton));
        root.setVerticalGroup(root.createSequentialGroup(this.pointsLabel, this.donateButton));
        this.setContent(root);
        this.addCloseCallback(() -> hud.toggleBag(false));
        this.updatePointsLabel();
    }

    /** Shows the points the session's store holds now. */
    public final void updatePointsLabel() {
        SlotGroup store = Game2.session == null ? null : Game2.session.store;
        this.pointsLabel.setText(store == null ? "" : NumberFormat.getInstance().format(store.points));
    }

    @Override
    public final void update() {
        this.updatePointsLabel();
        super.update();
    }
}
