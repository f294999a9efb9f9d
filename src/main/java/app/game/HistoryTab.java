/*
 * Serves a table of Nickname rows: getCount takes the row count from items, while count and nameAt
 * take the columns from tabTitles. getAt builds each cell from the row's item. Column 2 is a
 * button that starts a StatsTask for the row, and it has a title only on mobile or headless runs.
 */
package app.game;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * A table listing entries with their date and an action button.
 */
public final class HistoryTab extends RowBatch {
    public SocialWindow host;
    public Nickname[] items = new Nickname[0];
    public String[] tabTitles;
    public SimpleDateFormat dateFormat =
        new SimpleDateFormat("yyyy-MM-dd");

    public HistoryTab(SocialWindow host) {
        this.host = host;

        // Only this branch gives three titles, so count() reports the button column only here.
        if (Game2.isMobileOrHeadless())
            this.tabTitles = new String[] { Strings2.get(1651),
                                            Strings2.get(1662),
                                            Strings2.get(1683) };
        else
            this.tabTitles = new String[] { Strings2.get(1651),
                                            Strings2.get(1662) };
    }

    @Override
    public final int getCount() {
        return this.items.length;
    }

    @Override
    public final int count() {
        return this.tabTitles.length;
    }

    @Override
    public final String nameAt(int col) {
        return this.tabTitles[col];
    }

    @Override
    public final Object getAt(int row, int col) {
        Nickname item = this.items[row];
        switch(col) {
            case 0:
                return item.label;
            case 1:
                // Seconds to a date.
                Date date = new Date((long) item.group * 1000);
                return this.dateFormat.format(date);
            case 2:
                // A new Button is made on every call, and its action is bound to this row's item.
                Button b = new Button(Strings2.get(1663));
                b.setAction(new StatsTask(this.host, item));
                return b;
            default:
                return "";
        }
    }

    @Override
    public final Object find(int row, int col) {
        // col is ignored: each cell gets appendPadded's text for 1661 with a newline separator,
        // followed by the row's shortLabel.
        Nickname item = this.items[row];
        return TextUtil4.appendPadded(1661, new StringBuilder(), "\n").append(item.shortLabel).toString();
    }
}
