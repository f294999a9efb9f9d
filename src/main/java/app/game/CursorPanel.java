package app.game;

/**
 * Opened by using item 1535 on a party member (HudManager.cursorPanel): it names the item and the
 * member; its close button clears the HUD's field for it.
 */
public final class CursorPanel extends Actor2 {

    public final SortedItem item;
    public final Pokemon target;

    public CursorPanel(SortedItem item, Pokemon target) {
        this.item = item;
        this.target = target;
        this.setTitle(item.getTitle());
        TextLabel2 name = new TextLabel2(target == null ? "" : target.getNickname());
        Panel root = new Panel();
        root.setHorizontalGroup(root.createParallelGroup(name));
        root.setVerticalGroup(root.createSequentialGroup(name));
        this.setContent(root);
        this.addCloseCallback(() -> {
            HudManager hud = HudManager.instance;
            if (hud != null && hud.cursorPanel == this) {
                hud.removeComponent(this);
                hud.cursorPanel = null;
            }
        });
    }
}
