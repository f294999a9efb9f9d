package app.game;

import java.text.DateFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

/**
 * The HUD's tournament window (HudManager.statusBar, made from the room state): the room as the
 * server describes it (ranked, its players, the team categories, the brackets, mode and round),
 * the signup form (the group buttons, the time rows, the start and confirm buttons and the
 * entry's team places), and one content pane that shows the match list (update), a ranking
 * (RankingTableBuilder), the player's record (report) or an event table (showReport).
 * busy and pending stay set from sending an entry (process) until the server's answer
 * (DataPacketReader); ready once the entry form has been reset.
 */
public final class Report extends MinimizableDialog {

    public static final NumberFormat decimalFormat = NumberFormat.getNumberInstance();
    public static final DateFormat timeFormat = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT);

    public final HudManager hud;
    public final boolean ranked;
    public final ChatItem[] players;
    public final FormatCategoryGroup[] categories;
    public final SlotPair[] brackets;
    public final byte mode;
    public final int round;

    /** The category whose ranking is asked for (set before rebuild()), and the one shown. */
    public TournamentFormat options;
    public TournamentFormat category;
    /** The ranking page asked for with the category. */
    public byte slot;

    /** The match list last given (update) and the order it is shown in. */
    public short level;
    public byte listMode;
    public SortableEntry[] entries = new SortableEntry[0];
    public Comparator comparator = SortableEntry.PRIORITY_ORDER;

    /** The event table shown (showReport); null while none is. */
    public EntryTable current;
    public int pendingCount;

    /** The groups the player signed up for, or their count when the server sends only that. */
    public TournamentFormat[] groups = new TournamentFormat[0];
    public int groupCount;
    public final ArrayList<GroupButton> buttons = new ArrayList<>();
    /** The signup form's SignupTimeRow rows. */
    public final ArrayList rows = new ArrayList();
    public ReportSlot[] slots = new ReportSlot[0];
    public boolean readOnly;
    public boolean waiting;
    public boolean confirmed;
    public boolean ready;
    public boolean pending;
    public boolean busy;

    public final Button statusLabel = new Button();
    public final SizedButton startButton = new SizedButton();
    public final Button confirmButton = new Button();
    public final Button submitButton = new Button();
    public final Panel controls = new Panel();
    public final ScrollPane contentPane = new ScrollPane();
    public final TextLabel2 updatedLabel = new TextLabel2();

    public Report(HudManager hud, boolean ranked, ChatItem[] players, FormatCategoryGroup[] categories, SlotPair[] brackets, byte mode, int round) {
        super("report");
        this.hud = hud;
        this.ranked = ranked;
        this.players = players;
        this.categories = categories;
        this.brackets = brackets;
        this.mode = mode;
        this.round = round;
    }

    /** Lays the window out once it is on the HUD: the full view and the minimized button. */
    public final void init() {
        this.controls.setHorizontalGroup(this.controls.createSequentialGroup(this.startButton, this.confirmButton, this.submitButton));
        this.controls.setVerticalGroup(this.controls.createParallelGroup(this.startButton, this.confirmButton, this.submitButton));
        this.frame = new Panel();
        this.frame.setHorizontalGroup(this.frame.createParallelGroup(this.statusLabel, this.contentPane, this.updatedLabel, this.controls));
        this.frame.setVerticalGroup(this.frame.createSequentialGroup(this.statusLabel, this.contentPane, this.updatedLabel, this.controls));
        this.setContent(this.frame);
        this.shadow = new SizedButton();
        this.shadow.setAction(() -> this.setMinimized(false, true));
        this.minimizedView.addChild(this.shadow);
        this.addChild(this.minimizedView);
        this.redraw();
        this.pack();
    }

    /** Shows the match list the server sent. */
    public final void update(short level, byte mode, SortableEntry[] groups) {
        this.level = level;
        this.listMode = mode;
        this.entries = groups;
        this.rebuild(level, mode, groups);
    }

    /** Shows the matches in the order of comparator, the category asked for alone when one is. */
    public final void rebuild(short level, byte mode, SortableEntry[] matches) {
        ArrayList<SortableEntry> list = new ArrayList<>();
        for (SortableEntry entry : matches) {
            if (this.options == null || entry.info == this.options) {
                list.add(entry);
            }
        }
        list.sort(this.comparator);
        Panel table = new Panel();
        table.setHorizontalGroup(new ParallelGroup(table));
        table.setVerticalGroup(new ProportionalGroup(table));
        SortJob job = new SortJob(this, level, mode, matches);
        Button byInfo = new Button();
        byInfo.setAction(new SortToggle(job));
        Button byPriority = new Button();
        byPriority.setAction(new SortTask(job, byPriority));
        Button bySlot = new Button();
        bySlot.setAction(new SlotSortToggleTask(job));
        table.verticalGroup.addGroup(new ParallelGroup(table).addWidgets(byInfo, byPriority, bySlot));
        table.horizontalGroup.addGroup(new ProportionalGroup(table).addWidgets(byInfo, byPriority, bySlot));
        for (SortableEntry entry : list) {
            TextLabel2 number = new TextLabel2();
            number.setText(Integer.toString(entry.slot));
            TextLabel2 count = new TextLabel2();
            count.setText(Integer.toString(entry.priority));
            StringBuilder names = new StringBuilder();
            for (Slot player : entry.cells) {
                if (names.length() > 0) {
                    names.append(", ");
                }
                names.append(player.label);
            }
            TextLabel2 who = new TextLabel2();
            who.setText(names.toString());
            table.verticalGroup.addGroup(new ParallelGroup(table).addWidgets(number, count, who));
            table.horizontalGroup.addGroup(new ProportionalGroup(table).addWidgets(number, count, who));
        }
        this.contentPane.setContent(table);
    }

    /**
     * Asks for the ranking of the category set in options (a ByteCodePacket, op 74, inferred:
     * the only sender-less request that carries a page and a category; EffectBundle answers it
     * for the category and page shown) and shows the match list for it meanwhile.
     */
    public final void rebuild() {
        this.category = this.options;
        if (this.options != null) {
            Game2.session.outbox.send(new ByteCodePacket(this.slot, this.options));
        }
        this.rebuild(this.level, this.listMode, this.entries);
    }

    /**
     * Shows the player's record: the totals and, for each of the four lists (an id with its
     * count, largest first), the entries.
     */
    public final void report(int originX, int originY, int originZ, int sizeX, int sizeY, int deltaX, int deltaY, short flags,
            SortableValue[] vertsA, SortableValue[] vertsB, SortableValue[] vertsC, SortableValue[] vertsD) {
        Panel table = new Panel();
        table.setHorizontalGroup(new ParallelGroup(table));
        table.setVerticalGroup(new ProportionalGroup(table));
        addRow(table, originX, originY, originZ, sizeX, sizeY, deltaX, deltaY);
        for (SortableValue[] values : new SortableValue[][] {vertsA, vertsB, vertsC, vertsD}) {
            SortableValue[] sorted = values.clone();
            Arrays.sort(sorted);
            int[] row = new int[sorted.length * 2];
            for (int i = 0; i < sorted.length; i++) {
                row[i * 2] = sorted[i].baseValue;
                row[i * 2 + 1] = sorted[i].value;
            }
            addRow(table, row);
        }
        this.contentPane.setContent(table);
        this.redraw();
    }

    private static void addRow(Panel table, int... values) {
        TextLabel2[] labels = new TextLabel2[values.length];
        for (int i = 0; i < values.length; i++) {
            labels[i] = new TextLabel2();
            labels[i].setText(decimalFormat.format(values[i]));
        }
        table.verticalGroup.addGroup(new ParallelGroup(table).addWidgets(labels));
        table.horizontalGroup.addGroup(new ProportionalGroup(table).addWidgets(labels));
    }

    /** An event table arrived: it is the one shown, and one fewer is awaited. */
    public final void showReport(byte mode, BattleType battleType, SortMode sortMode, EntryTable table, byte size) {
        this.current = table;
        if (this.pendingCount > 0) {
            this.pendingCount--;
        }
        this.redraw();
    }

    /**
     * Puts the event table away and stops waiting for more. Forced choice: the tree does not say
     * what the two flags do; the first also clears the content pane, the second lays the window
     * out again.
     */
    public final void close(boolean clear, boolean relayout) {
        this.current = null;
        this.pendingCount = 0;
        if (clear) {
            this.contentPane.setContent(null);
        }
        if (relayout) {
            this.pack();
        }
    }

    /**
     * Shows the match list again. Forced choice: as with close, the first flag first clears the
     * content pane and the second lays the window out again.
     */
    public final void reload(boolean clear, boolean relayout) {
        if (clear) {
            this.contentPane.setContent(null);
        }
        this.rebuild(this.level, this.listMode, this.entries);
        if (relayout) {
            this.pack();
        }
    }

    /** Sends the entry (TilePacket, op 72) and waits for the answer. */
    public final void process(SectionData request) {
        Game2.session.outbox.send(new TilePacket(request));
        this.busy = true;
        this.pending = true;
        this.redraw();
    }

    /** Shows the full view (true) or only the minimized one. */
    public final void setShown(boolean shown, boolean focus) {
        this.setMinimized(!shown, focus);
    }

    /** The buttons follow the state: no new entry while one is sent or the form is read only. */
    public final void redraw() {
        this.submitButton.setEnabled(!this.busy && !this.pending && !this.readOnly);
        this.controls.setEnabled(!this.busy && !this.readOnly);
        this.invalidateLayout();
    }

    /** The signup changed: the form shows it. */
    public final void update() {
        this.refreshState();
    }

    /** Drops the signup: no groups taken, no entry confirmed, nothing awaited. */
    public final void resetState() {
        this.groups = new TournamentFormat[0];
        this.groupCount = 0;
        this.confirmed = false;
        this.waiting = false;
        for (GroupButton button : this.buttons) {
            button.selected = false;
            button.refresh();
        }
        for (SignupTimeRow row : (ArrayList<SignupTimeRow>) this.rows) {
            row.startTimeLabel.model.setChecked(false);
            row.endTimeLabel.model.setChecked(false);
        }
    }

    /** The confirm button and the controls follow the signup: usable while groups are taken. */
    public final void refreshState() {
        boolean signedUp = this.groups.length > 0 || this.groupCount > 0;
        this.confirmButton.setEnabled(signedUp && !this.confirmed && !this.readOnly);
        this.redraw();
    }
}
