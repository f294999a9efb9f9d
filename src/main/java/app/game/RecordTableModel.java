/*
 * Table model listing record rows, with a name/icon column, a start date, an end date or status
 * text, and, on mobile or headless clients only, a fourth column holding a button. Row and column
 * counts come straight from the rows array and the column-name array chosen at construction. getAt
 * builds a fresh widget or formatted string for each cell it is asked for.
 */
package app.game;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class RecordTableModel extends RowBatch {
  public NodeHolder[] rows = new NodeHolder[0];
  public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
  public String[] columnNames;

  public RecordTableModel() {
    // Mobile or headless clients get four columns, adding text 1683 for the button column; others
    // get three, so getAt's column 3 case is reached only on the former.
    this.columnNames =
      Game2.isMobileOrHeadless()
        ? new String[] {
          Strings2.text(1651), Strings2.text(1652), Strings2.text(1659), Strings2.text(1683)
        }
        : new String[] { Strings2.text(1651), Strings2.text(1652), Strings2.text(1659) };
  }

  @Override
  public final int getCount() { return this.rows.length; }

  @Override
  public final int count() { return this.columnNames.length; }

  @Override
  public final String nameAt(int column) { return this.columnNames[column]; }

  @Override
  public final Object getAt(int row, int column) {
    NodeHolder entry = this.rows[row];
    Object result;
    Date date;
    Button button;
    switch(column) {
      case 0:
        Icon icon;
        // The local player's row uses the primary unit icon and is always visible; other rows use
        // their node's icon and take visibility from the entry.
        if(entry.width == Game2.unitRegistry.selfId) {
          (icon = new Icon(Game2.unitRegistry.primary)).setVisible(true);
        } else {
          (icon = new Icon(0, 0, entry.node)).setVisible(entry.visible);
        }

        if(Game2.isMobileOrHeadless()) {
          // The mobile offset is twice the desktop one, -28,-52 against -14,-26, to match the
          // icon's renderer scale of 2.
          icon.setOffset(-28, -52);
          icon.renderer.scale = 2;
        } else {
          icon.setOffset(-14, -26);
        }

        BoxLayout box = new BoxLayout(1);
        NeverMatchFilter label = new NeverMatchFilter(entry.node.label);
        label.setName("label");
        label.enabled = false;
        box.add(icon, box.nextConstraint());
        box.add(label, box.nextConstraint());
        return box;
      case 1:
        // Timestamps are stored in seconds and multiplied by a long literal, so the product is
        // computed as a long and cannot wrap as an int would; 86400 becomes 86,400,000 ms before
        // formatting.
        date = new Date(entry.height * 1000L);
        return this.dateFormat.format(date);
      case 2:
        // Visible entries show text 1678 instead of a date; the others format node.size as
        // seconds.
        return entry.visible ? Strings2.text(1678) : this.dateFormat.format(new Date(entry.node.size * 1000L));
      case 3:
        (button = new Button(Strings2.text(1683))).setAction(new ShowLevelTask(entry, button));
        result = button;
        break;
      default:
        // Any column outside 0 to 3 yields an empty string.
        result = "";
    }

    return result;
  }

  @Override
  public final Object find(int row, int column) {
    // Returns an empty string for every cell.
    return "";
  }
}
