/*
 * Shows a window where entries from a list of GameState objects are picked into a fixed number of
 * cells. The constructor takes the entries from its argument in modes 0 and 2, or from the
 * session's party channel in mode 1. It lays out a scroll pane of entry buttons beside a column of
 * cells plus one or two action buttons, and it can prefill the cells. fillSlot moves an entry into
 * the first empty cell, rebuildRows rebuilds the buttons under the current filter text, and
 * refreshCells recomputes which buttons can be picked; the first two both end by calling
 * refreshCells.
 */
package app.game;

import java.util.Arrays;

public class RentalWindow extends EditorWidget {

    public GameState[] items = null;

    public final ScrollPane layout;
    public final Panel rowBuilder;
    public final Button leftButton;
    public final Button rightButton;
    /**
     * slots, slotIndexes and cells are parallel arrays with one entry per cell; a null slot is an
     * empty cell, and slotIndexes holds the items position of each filled slot, -1 until filled.
     */
    public GameState[] slots;
    public byte[] slotIndexes;
    public RentalCell[] cells;

    public Widget2 filter;
    public final byte mode;
    public final byte cellCount;
    public final byte filterFlags;

    public MonsterDexButton[] rows;
    /**
     * Refilled by refreshCells with the attack and speed values of every filled slot, used to
     * disable buttons whose entries clash with a picked one.
     */
    public ShortSet hiddenIds;
    public ShortSet groupIds;

    public RentalWindow(final HudManager hud, final byte mode, final byte actionId, final byte cells, final byte filterFlags2, final GameState[] items) {
        this.hiddenIds = new ShortSet();
        this.groupIds = new ShortSet();
        this.rows = new MonsterDexButton[0];
        this.cellCount = cells;
        this.filterFlags = filterFlags2;
        this.mode = mode;
        // Only modes 0, 1 and 2 set items, and mode 1 ignores the items argument.
        if (mode == 0 || mode == 2) {
            this.items = items;
        } else if (mode == 1) {
            this.items = Game2.session.getChannel(BattleMode.PARTY).values();
        }

        this.setBackground(new ColorFader(this, new Frame((byte) -1, (byte) -1, (byte) -1, (byte) -1)));
        this.setStyleName("mm-rental-window");
        this.setTitle(Strings2.getString(5511));
        this.setLayoutMode(1);
        this.layout = new ScrollPane();
        // More than seven entries, one full button row, selects scroll mode 2; e.g. 8 entries give
        // mode 2 and 7 give mode 3.
        if (this.items.length > 7) {
            this.layout.setScrollMode(2);
        } else {
            this.layout.setScrollMode(3);
        }

        this.rowBuilder = new Panel();
        this.leftButton = new Button(Strings2.getString(5512));
        this.leftButton.setAction(new LeftButtonListener(this, actionId, hud));
        this.rightButton = new Button(Strings2.getString(53));
        this.rightButton.setAction(new ByteTask(actionId, hud));
        this.slots = new GameState[cells];
        this.slotIndexes = new byte[cells];
        this.cells = new RentalCell[cells];

        byte i;
        for(i = 0; i < cells; ++i) {
            this.cells[i] = new RentalCell(this, i);
            this.slotIndexes[i] = -1;
        }

        this.filter = new Widget2();
        this.filter.addListener(new FilterListener(this));
        final Group2 horizontal;
        // horizontal and horizontalStart name the same group, as do vertical and verticalStart;
        // horizontally the pane is followed by the cells in one column, and vertically the pane
        // sits in parallel with the stacked cells.
        final Group2 horizontalStart = horizontal = this.rowBuilder.createSequentialGroup();
        final Group2 vertical;
        final Group2 verticalStart = vertical = this.rowBuilder.createParallelGroup();
        horizontalStart.add(this.layout);
        verticalStart.add(this.layout);
        horizontalStart.addGroup(this.rowBuilder.createParallelGroup().addWidgets(this.cells));
        final Group2 cellRow = this.rowBuilder.createSequentialGroup();

        for(i = 0; i < cells; ++i) {
            // Gaps go only between neighbouring cells, so n cells get n - 1 gaps.
            if (i > 0) {
                cellRow.addGap2();
            }

            cellRow.add(this.cells[i]);
        }

        vertical.addGroup(cellRow);
        // Flag bit 1 places both buttons side by side; without it only the left button is laid
        // out, and the right one, though built, is never added.
        if ((filterFlags2 & 1) != 0) {
            horizontal.addGroup(this.rowBuilder.createSequentialGroup(this.leftButton, this.rightButton)).addGap2();
            vertical.addGroup(this.rowBuilder.createParallelGroup(this.leftButton, this.rightButton));
        } else {
            horizontal.addGroup(this.rowBuilder.createParallelGroup(this.leftButton)).addGap2();
            vertical.addGroup(this.rowBuilder.createSequentialGroup(this.leftButton));
        }

        this.rowBuilder.setHorizontal(horizontal);
        this.rowBuilder.setVertical(vertical);
        this.addComponent(this.rowBuilder);
        // Flag bit 8 prefills cell i with items[i]; fillSlot ignores indexes past the end of
        // items.
        if ((filterFlags2 & 8) != 0) {
            for(i = 0; i < cells; ++i) {
                this.fillSlot(i);
            }
        }

        this.rebuildRows();
        this.refreshCells();
    }

    /**
     * Copies items[sel] into the first empty slot, sets that cell's icon and text, and refreshes
     * button state. Nothing happens when sel is out of range, the entry is already in a slot, or
     * no slot is empty. A null entry is never placed: while any slot is empty, contains(null)
     * matches it and the method returns early.
     */
    public final void fillSlot(final byte sel) {
        if (sel >= 0 && sel < this.items.length) {
            final GameState mon = this.items[sel];
            if (Arrays.asList(this.slots).contains(mon)) {
                return;
            }

            for(byte i = 0; i < this.slots.length; ++i) {
                if (this.slots[i] == null) {
                    this.slots[i] = mon;
                    this.slotIndexes[i] = sel;
                    final RentalCell cell = this.cells[i];
                    final short spec_id;
                    // A positive attack value shows its icon; otherwise the icon is cleared. The
                    // text set in either branch is then replaced by the title (mode 2) or the
                    // BattleText description.
                    if ((spec_id = mon.model.attack) > 0) {
                        cell.icon.setIcon(BattleManager.icons.get((byte) 0, spec_id, false));
                        final Monster monster = TileDataRepository.getInstance().getTile(spec_id);
                        cell.text = monster.resolveName(false);
                        cell.update();
                    } else {
                        cell.icon.clearIcon();
                        cell.text = null;
                        cell.update();
                    }

                    cell.icon.enabled = true;
                    if (this.mode == 2) {
                        this.cells[i].text = mon.getTitle();
                    } else {
                        this.cells[i].text = BattleText.describe(mon, false, false);
                    }

                    this.cells[i].update();
                    this.cells[i].icon.setSize(36, 36);
                    this.refreshCells();
                    return;
                }
            }

        }
    }

    public final void rebuildRows() {
        final Panel content = new Panel();
        final Group2 hGroup = new ProportionalGroup(content);
        final Group2 vGroup = new ParallelGroup(content);
        // row is a seven-entry buffer. It resets after each full row, so it holds at most one row
        // of buttons, and each button's index is its position within that row (0 to 6). rows
        // keeps every button that is built.
        this.rows = new MonsterDexButton[this.items.length];
        final MonsterDexButton[] row = new MonsterDexButton[7];
        byte itemCount = 0;
        int buttonCount = 0;
        // Null entries get no button. An empty filter keeps all entries; otherwise the lowercased
        // filter text must occur in the monster name, compared without case.
        for (final GameState mon : this.items) {
            if (mon != null) {
                final Monster monster = TileDataRepository.getInstance().getTile(mon.model.attack);
                if (this.filter.editable.length() <= 0 || StringUtil4.containsIgnoreCase(monster.resolveName(false), this.filter.editable.toString().toLowerCase())) {
                    // Each button stores its column within its row (itemCount, 0 to 6), and the
                    // last argument is false only in mode 2. Buttons are packed into rows from
                    // index 0, so unused tail slots stay null and refreshCells skips them.
                    row[itemCount] = this.rows[buttonCount++] = new MonsterDexButton(this, mon, itemCount, this.mode != 2);
                    ++itemCount;
                    // every seven buttons form one row group
                    if (itemCount % 7 == 0) {
                        itemCount = 0;
                        hGroup.addGroup(new ParallelGroup(content).addWidgets(row));
                        vGroup.addGroup(new ProportionalGroup(content).addWidgets(row));
                    }
                }
            }
        }

        // The partial last row gets a trimmed copy, so buttons left in the buffer from the
        // previous full row are not added again; e.g. 10 matches give one row of 7 and a last row
        // of 3.
        if (itemCount > 0) {
            final MonsterDexButton[] lastRow = new MonsterDexButton[itemCount];
            for(int index = 0; index < itemCount; ++index) {
                lastRow[index] = row[index];
            }
            hGroup.addGroup(new ParallelGroup(content).addWidgets(lastRow));
            vGroup.addGroup(new ProportionalGroup(content).addWidgets(lastRow));
        }

        content.setHorizontal(hGroup);
        content.setVertical(vGroup);
        this.layout.setContent(content);
        this.refreshCells();
        super.onLayout();
    }

    @Override
    public final void applyParams(final Renderable2 renderable) {
    }

    @Override
    public final void onLayout() {
        super.onLayout();
    }

    /**
     * Recomputes every button from the current slots and filterFlags, then makes the left button
     * active only once no cell is empty.
     */
    public final void refreshCells() {
        this.hiddenIds.clear();
        this.groupIds.clear();
        byte i;
        for(i = 0; i < this.slots.length; ++i) {
            if (this.slots[i] != null) {
                this.hiddenIds.add(this.slots[i].model.attack);
                this.groupIds.add(this.slots[i].model.speed);
            }
        }

        boolean cells_empty = false;
        // cells_empty becomes true if any slot is null; with zero cells it stays false, so the
        // left button is active.
        for(i = 0; i < this.slots.length; ++i) {
            if (this.slots[i] == null) {
                cells_empty = true;
            }
        }

        // The first matching case wins: an egg or one of two fixed attack values, then an entry
        // already in a slot, then flag bit 4 with an attack value already picked, then flag bit 2
        // with a positive speed value already picked, then flag bit 0x10 with abilityIndex above
        // 50. Each of these disables the button and fades it to the dark frame with 250; otherwise
        // the button is enabled and faded to white.
        for (final MonsterDexButton button : this.rows) {
            if (button != null) {
                button.text = null;
                button.update();
                // The fader is created once per button and reused on later refreshes.
                if (button.fader == null) {
                    button.fader = new ColorFader(new ElapsedTimer(button), Frame.WHITE);
                }

                if (button.monster.model.isEgg() || button.monster.model.attack == 150 || button.monster.model.attack == 384) {
                    button.setActive(false);
                    button.fader.fadeTo(new Frame((byte) 0, (byte) 0, (byte) 0, (byte) 55), 250);
                } else if (Arrays.asList(this.slots).contains(button.monster)) {
                    if (this.mode == 2) {
                        button.text = button.monster == null ? "" : button.monster.getTitle();
                        button.update();
                    } else {
                        button.text = BattleText.describe(button.monster, false, false);
                        button.update();
                    }

                    button.setActive(false);
                    button.fader.fadeTo(new Frame((byte) 0, (byte) 0, (byte) 0, (byte) 55), 250);
                } else if ((this.filterFlags & 4) != 0 && this.hiddenIds.contains(button.monster.model.attack)) {
                    button.text = Strings2.getString(5714);
                    button.update();
                    button.setActive(false);
                    button.fader.fadeTo(new Frame((byte) 0, (byte) 0, (byte) 0, (byte) 55), 250);
                } else if ((this.filterFlags & 2) != 0 && button.monster.model.speed > 0 && this.groupIds.contains(button.monster.model.speed)) {
                    button.text = Strings2.getString(5716);
                    button.update();
                    button.setActive(false);
                    button.fader.fadeTo(new Frame((byte) 0, (byte) 0, (byte) 0, (byte) 55), 250);
                } else if ((this.filterFlags & 0x10) != 0 && button.monster.model.abilityIndex > 50) {
                    button.text = Strings2.getString(5730);
                    button.update();
                    button.setActive(false);
                    button.fader.fadeTo(new Frame((byte) 0, (byte) 0, (byte) 0, (byte) 55), 250);
                } else {
                    if (this.mode == 2) {
                        button.text = button.monster == null ? "" : button.monster.getTitle();
                        button.update();
                    } else {
                        button.text = BattleText.describe(button.monster, false, false);
                        button.update();
                    }

                    button.setActive(true);
                    button.fader.fadeTo(Frame.WHITE, 250);
                }
            }
        }

        this.leftButton.setActive(!cells_empty);
    }
}
