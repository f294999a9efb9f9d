/*
 * Panel that wraps a command table in a scroll pane, which fills both layout axes. On construction
 * it requests a window for its slot.
 */
package app.game;

import java.util.ArrayList;

public final class DialogLayoutPanel extends Panel {
   public final ArrayList items = new ArrayList();
   public int pageOffset = 0;
   public int slotIndex;
   public ScrollPane table;
   public TableView tableModel;
   public CommandTableModel layout;

   public DialogLayoutPanel(int slot) {
      this.slotIndex = slot;
      this.setTheme("dialoglayout");
      // The model receives this panel, then the view is built over the model and the pane over the
      // view, so each step needs the one before it.
      this.layout = new CommandTableModel(this);
      this.tableModel = new TableView(this.layout);
      this.tableModel.setTheme("/table");
      this.tableModel.initColumns();
      this.tableModel.initRows();
      this.table = new ScrollPane(this.tableModel);
      // The pane is as high as the table's theme makes it (mode 2), not 0.
      this.table.setScrollMode(2);
      setHorizontalGroup(createParallelGroup().addGroup(createSequentialGroup(this.table)));
      setVerticalGroup(createSequentialGroup().addGroup(createParallelGroup(this.table)));
      Game2.session.requestWindow(slot, 0);
   }
}
