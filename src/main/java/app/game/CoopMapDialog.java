package app.game;

/**
 * The co-op map a MapDataMessage opens (HudManager.mapDialog): titled with the event, one row per
 * group with its id, its level and the labels of its slots. Closing it runs
 * HudManager.clearDialog.
 */
public final class CoopMapDialog extends Actor2 {

    public final HudManager hud;
    public final CoopEvent event;
    public final GroupKey[] groups;

    public CoopMapDialog(HudManager hud, CoopEvent event, GroupKey[] groups) {
        this.hud = hud;
        this.event = event;
        this.groups = groups;
        this.setTitle(event == null ? "" : event.toString());
        Panel root = new Panel();
        ParallelGroup columns = root.createParallelGroup();
        ProportionalGroup rows = root.createSequentialGroup();
        for (GroupKey group : groups) {
            StringBuilder text = new StringBuilder().append(group.ownerId).append(" / ").append(group.level);
            for (SlotHolder2 entry : group.entries) {
                if (entry.getItem() != null) {
                    text.append(' ').append(entry.getItem().label);
                }
            }
            TextLabel2 row = new TextLabel2(text.toString());
            columns.add(row);
            rows.add(row);
        }
        root.setHorizontalGroup(columns);
        root.setVerticalGroup(rows);
        this.setContent(root);
        this.addCloseCallback(hud::clearDialog);
    }
}
