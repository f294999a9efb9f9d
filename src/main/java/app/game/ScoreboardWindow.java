package app.game;

/**
 * The scoreboard an IndexedItemBlock opens (HudManager.sideWindow): one row per entry with its
 * key, its value and, where the entry has one, its reward. Closing it runs
 * HudManager.closeSideWindow.
 */
public final class ScoreboardWindow extends Actor2 {

    public final HudManager hud;
    public final int order;
    public final Panel table = new Panel();

    public ScoreboardWindow(HudManager hud, int order, int[] keys, int[] values, RewardDescriber[] items) {
        this.hud = hud;
        this.order = order;
        ParallelGroup columns = this.table.createParallelGroup();
        ProportionalGroup rows = this.table.createSequentialGroup();
        for (int i = 0; i < keys.length; i++) {
            TextLabel2 key = new TextLabel2(String.valueOf(keys[i]));
            TextLabel2 value = new TextLabel2(String.valueOf(values[i]));
            TextLabel2 reward = new TextLabel2(items[i] == null ? "" : items[i].describe());
            columns.addGroup(this.table.createSequentialGroup(key, value, reward));
            rows.addGroup(this.table.createParallelGroup(key, value, reward));
        }
        this.table.setHorizontalGroup(columns);
        this.table.setVerticalGroup(rows);
        this.setContent(this.table);
        this.addCloseCallback(hud::closeSideWindow);
    }
}
