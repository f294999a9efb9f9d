package app.game;

/**
 * The team a PlayerTeamPacket shows (HudManager.teamDialog): one row per entry, in mode 0 the
 * monster's name, in mode 2 its attack and speed (the only stats that mode carries). Its close
 * button clears the HUD's field for it.
 */
public final class TeamDialog extends Actor2 {

    public final HudManager hud;
    public final byte mode;
    public final byte flagA;
    public final byte flagB;
    public final byte flagC;
    /** Null in modes other than 0 and 2. */
    public final GameState[] entries;

    public TeamDialog(HudManager hud, byte mode, byte flagA, byte flagB, byte flagC, GameState[] entries) {
        this.hud = hud;
        this.mode = mode;
        this.flagA = flagA;
        this.flagB = flagB;
        this.flagC = flagC;
        this.entries = entries;
        Panel root = new Panel();
        ParallelGroup columns = root.createParallelGroup();
        ProportionalGroup rows = root.createSequentialGroup();
        if (entries != null) {
            for (GameState entry : entries) {
                Pokemon monster = entry == null ? null : entry.model;
                String text = monster == null ? "" : mode == 2 ? monster.attack + " / " + monster.speed : monster.getNickname();
                TextLabel2 row = new TextLabel2(text);
                columns.add(row);
                rows.add(row);
            }
        }
        root.setHorizontalGroup(columns);
        root.setVerticalGroup(rows);
        this.setContent(root);
        this.addCloseCallback(() -> {
            if (hud.teamDialog == this) {
                hud.removeComponent(this);
                hud.teamDialog = null;
            }
        });
    }
}
