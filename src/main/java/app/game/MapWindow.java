package app.game;

/**
 * Opened by using an item of group 1018 on a party member (HudManager.mapWindow); the HUD keeps it
 * only when it resolved a target, the member's monster. Its close button clears the HUD's field.
 */
public final class MapWindow extends Actor2 {

    public final SortedItem item;
    public final GameState player;
    /** The member's monster; null when the member has none, and then the window is dropped. */
    public final Pokemon target;

    public MapWindow(SortedItem item, GameState player) {
        this.item = item;
        this.player = player;
        this.target = player == null ? null : player.model;
        this.setTitle(item.getTitle());
        TextLabel2 name = new TextLabel2(this.target == null ? "" : this.target.getNickname());
        Panel root = new Panel();
        root.setHorizontalGroup(root.createParallelGroup(name));
        root.setVerticalGroup(root.createSequentialGroup(name));
        this.setContent(root);
        this.addCloseCallback(() -> {
            HudManager hud = HudManager.instance;
            if (hud != null && hud.mapWindow == this) {
                hud.removeComponent(this);
                hud.mapWindow = null;
            }
        });
    }
}
