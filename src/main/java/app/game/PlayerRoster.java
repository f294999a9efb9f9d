package app.game;

/**
 * The player list of the staff player search (AdminPlayerSearchFrame): the players a search
 * reply (PlayerInspectPacket) names, sorted, with an inspect button per row that asks for that
 * player's info (ShowPlayerNameTask).
 */
public final class PlayerRoster extends Panel {
    public PlayerInspectPacket.Entry[] players = new PlayerInspectPacket.Entry[0];
    public Button[] buttons = new Button[0];
    public final PlayerListAdapter model = new PlayerListAdapter(this);
    public final TableView table = new TableView(this.model);

    public PlayerRoster() {
        ScrollPane scroll = new ScrollPane(this.table);
        this.setHorizontalGroup(this.createParallelGroup(scroll));
        this.setVerticalGroup(this.createSequentialGroup(scroll));
    }
}
