/*
 * Adapts an array of queue entries to a table with one row per entry and four columns, or five
 * with an action button when mobile or headless. Icon cells are built lazily and cached per row,
 * both date columns are formatted from epoch seconds, and names come from the PlayerGuild
 * item-name lookup. getAt shortens names for display, while find returns them whole.
 */
package app.game;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class RowAdapter extends RowBatch {
    public final PlayerGuild textSource;
    public final GuildWindow context;
    /**
     * Starts empty, so getCount is 0 until the array is replaced.
     */
    public QueueEntry[] rows3 = new QueueEntry[0];
    /**
     * One formatter serves both date columns.
     */
    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    public String[] columnNames;
    /**
     * Per-row cache for column 0; while it is null or shorter than the row count, getAt returns
     * null for the uncovered rows.
     */
    public BoxLayout[] rowIcons;

    public RowAdapter(final PlayerGuild textSource, final GuildWindow context) {
        super();
        // The fifth column's title, string 1683, matches the button label built in getAt case 4.
        if (Game2.isMobileOrHeadless()) {
            this.columnNames = new String[] { Strings2.get(2702), Strings2.get(2703), Strings2.get(2704), Strings2.get(1659), Strings2.get(1683) };
        }
        else {
            this.columnNames = new String[] { Strings2.get(2702), Strings2.get(2703), Strings2.get(2704), Strings2.get(1659) };
        }
        this.textSource = textSource;
        this.context = context;
    }

    @Override
    public final int getCount() {
        return this.rows3.length;
    }
    
    @Override
    public final int count() {
        return this.columnNames.length;
    }
    
    @Override
    public final String nameAt(final int n) {
        return this.columnNames[n];
    }
    
    @Override
    public final Object getAt(final int i, final int n) {
        BoxLayout rowIcons = null;
        final QueueEntry entry = this.rows3[i];
        switch (n) {
            case 0: {
                // A cell is built only when the cache array covers row i; once stored it is
                // returned on later calls without rebuilding.
                if (this.rowIcons != null && this.rowIcons.length > i) {
                    rowIcons = this.rowIcons[i];
                    if (rowIcons == null) {
                        Icon monsterIcon;
                        // The local player's own entry uses the primary unit's icon and is always
                        // marked; other entries show their listNode and are marked only when
                        // urgent.
                        if (entry.sequence == Game2.unitRegistry.selfId) {
                            monsterIcon = new Icon(Game2.unitRegistry.primary);
                            monsterIcon.setMarked(true);
                        }
                        else {
                            monsterIcon = new Icon(0, 0, entry.listNode);
                            monsterIcon.setMarked(entry.urgent);
                        }
                        // Mobile or headless doubles the icon scale and both offsets, -28, -52
                        // against -14, -26.
                        if (Game2.isMobileOrHeadless()) {
                            monsterIcon.setOffset(-28, -52);
                            monsterIcon.renderer.scale = 2;
                        }
                        else {
                            monsterIcon.setOffset(-14, -26);
                        }
                        // Icon first, then label, each appended at the current end so they keep
                        // that order.
                        final BoxLayout rowIcons2 = new BoxLayout(1);
                        final StringFilter stringFilter = new StringFilter(entry.listNode.label);
                        stringFilter.setStyle("label");
                        stringFilter.focusable = false;
                        rowIcons2.add(monsterIcon, rowIcons2.size());
                        rowIcons2.add(stringFilter, rowIcons2.size());
                        this.rowIcons[i] = rowIcons2;
                        return rowIcons2;
                    }
                    return rowIcons;
                }
                return null;
            }
            case 1: {
                // delay holds seconds; multiplying by 1000 gives the milliseconds Date expects, so
                // 86400 is one day after the epoch.
                return this.dateFormat.format(new Date(entry.delay * 1000L));
            }
            case 2: {
                String s2;
                final String s = s2 = this.textSource.getItemName(entry.owner);
                // When not headless, names over 7 characters become their first 7 plus "..";
                // otherwise the limit is 11. A 9-character name is cut to 7 plus ".." in the first
                // case and stays whole in the second.
                if (Game2.isNotHeadless()) {
                    if (s.length() > 7) {
                        s2 = s.substring(0, 7) + "..";
                    }
                }
                else if (s.length() > 11) {
                    s2 = s.substring(0, 11) + "..";
                }
                return s2;
            }
            case 3: {
                // Urgent entries show fixed text 1678 in place of the listNode.size date.
                if (entry.urgent) {
                    return Strings2.get(1678);
                }
                return this.dateFormat.format(new Date(entry.listNode.size * 1000L));
            }
            case 4: {
                final Button button = new Button(Strings2.get(1683));
                // Each call creates a new button whose listener holds this adapter, the entry and
                // the button itself.
                button.setListener(new RowButtonListener(this, entry, button));
                return button;
            }
        }
        // Columns outside 0 to 4 render as an empty string.
        return "";
    }

    @Override
    public final Object find(final int n, final int index) {
        final QueueEntry entry = this.rows3[n];
        switch (index) {
            default: {
                return "";
            }
            case 2: {
                return this.textSource.getItemName(entry.owner);
            }
        }
    }
}
