/*
 * Table model over an ItemSlot array with one row per slot and six columns whose headers come from
 * Strings2. Name and widget cells are built on first request and cached back onto the slot, so
 * later calls return the same objects; while enabled is false every cell reads ???.
 */
package app.game;

public final class MoveTableModel extends RowBatch {
  public static String[] COLUMN_NAMES = new String[] {Strings2.getString(1711), Strings2.getString(1716), Strings2.getString(1712), Strings2.getString(1713), Strings2.getString(1715), Strings2.getString(1714)};
  public ItemSlot[] moves = new ItemSlot[0];
  public boolean enabled = true;

  @Override
  public final int getCount() {
    return moves.length;
  }

  @Override
  public final int count() {
    return COLUMN_NAMES.length;
  }

  @Override
  public final String nameAt(final int column) {
    return COLUMN_NAMES[column];
  }

  @Override
  public final Object getAt(final int row, final int column) {
    final ItemSlot move = moves[row];
    // The row is indexed before this check, so row must be in range even when disabled.
    if (!enabled)
      return "???";
    switch (column) {
      case 0:
        String name = move.label;
        // The name falls back in order: the category's string at 1750 plus its index, then the
        // unit's name, then a fixed string for kind below 2 or a formatted one containing kind.
        if (name == null) {
          ItemCategory type = move.category;
          if (type != null)
            move.label = name = Strings2.getString(1750 + move.category.index);
          else {
            Item potion = move.unit;
            if (potion != null)
              move.label = name = Strings2.getString(potion.nameIndex).replaceAll(" - .*", "");
            else {
              if (move.kind < 2)
                move.label = name = Strings2.getString(1732);
              else
                move.label = name = Strings2.getFormatted(1731, TextUtil.appendPadded(move.kind, new StringBuilder(), ""));
            }
          }
        }
        return name;
      case 1:
        BoxLayout rowName = move.leftSlot;
        // Built once: a 50-wide name label whose tooltip is a view of the template, wrapped in a
        // BoxLayout.
        if (rowName == null) {
          String templateName = move.getTemplateName();
          TextLabel2 w = new TextLabel2();
          w.setText(templateName);
          w.setId("dex-move-table-name-label");
          w.width = 50;
          w.setTooltip(RomViewFactory.buildView(move.template, null, null));
          w.pack();
          move.leftSlot = new BoxLayout(1);
          move.leftSlot.add(w, move.leftSlot.nextId());
          rowName = move.leftSlot;
        }
        return rowName;
      case 2:
        BoxLayout root = move.rightSlot;
        if (root == null) {
          SpriteLabel icon = new SpriteLabel(64, 30, 0);
          icon.renderer.setIcon(IconAtlas.getInstance().getTypeIcon(move.template.getOwner().getId()));
          // Mobile or headless builds draw the type icon at scale 2 with border 16, 2 instead of
          // 8, 8.
          if (Game2.isMobileOrHeadless()) {
            icon.renderer.setBorder(16, 2);
            icon.renderer.scale = 2;
          }
          else
            icon.renderer.setBorder(8, 8);
          move.rightSlot = new BoxLayout(1);
          move.rightSlot.add(icon, move.rightSlot.nextId());
          root = move.rightSlot;
        }
        return root;
      case 3:
        return move.levelLabel;
      case 4:
        return move.costLabel;
      case 5:
        return move.rangeLabel;
    }
    // Columns outside 0 to 5 give an empty string.
    return "";
  }

  @Override
  public final Object find(final int row, final int column) {
    return null;
  }
}
