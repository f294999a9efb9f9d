package app.game;

import java.text.DateFormat;

/**
 * The tournaments window (HudManager.tournamentsWindow, opened by toggleTournaments). Its first tab lists
 * the tournaments in two tables: list 0 (statsModelA) and list 1 (statsModelB), the second shown
 * page by page under filterState; a tournament's stats open in tabs of their own (StatsReport).
 * Each list is asked for with a StatePacket (op 117) carrying the list's request counter, its page
 * and which list it is; the answer (ParamNode) names the counter it answers, so an answer to an
 * older request is dropped.
 */
public final class StatsWindow extends Actor2 {

    /** How a tournament's start time is shown: the default locale's date and time. */
    public static final DateFormat dateFormat = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT);

    public final HudManager owner;
    public final TabPane rootLayout = new TabPane();
    public final TournamentTable statsModelA;
    public final TournamentTable statsModelB;
    public final SliderBinding filterState;
    /** Per list: the counter of the last request sent. */
    public final byte[] counters = new byte[2];
    /** Per list: the page asked for (list 0 is not paged and asks for page 0). */
    public final short[] sequenceNumbers = new short[2];

    public StatsWindow(HudManager owner) {
        this.owner = owner;
        // Forced choice: the tree does not say which way each table starts sorted.
        this.statsModelA = new TournamentTable(this, false);
        this.statsModelB = new TournamentTable(this, true);
        this.filterState = new SliderBinding(this);
        Panel lists = new Panel();
        ScrollPane first = new ScrollPane(this.statsModelA);
        ScrollPane second = new ScrollPane(this.statsModelB);
        lists.setHorizontalGroup(lists.createParallelGroup(first, second, this.filterState));
        lists.setVerticalGroup(lists.createSequentialGroup(first, second, this.filterState));
        this.rootLayout.addTab(lists, "");
        this.setContent(this.rootLayout);
        // Forced choice: the tree gives the window no size; its tables share one this large.
        this.setMinSize(480, 320);
        this.addCloseCallback(() -> owner.toggleTournaments(false));
        this.sendStatsRequest(false);
        this.sendStatsRequest(true);
    }

    /** Adds a row of the label and its value to a stats panel (horizontal parallel, vertical sequential). */
    public static void addLabelPair(String label, String value, Panel panel) {
        TextLabel2 name = new TextLabel2();
        name.setText(label);
        TextLabel2 text = new TextLabel2();
        text.setText(value);
        panel.verticalGroup.addGroup(new ParallelGroup(panel).addWidgets(name, text));
        panel.horizontalGroup.addGroup(new ProportionalGroup(panel).addWidgets(name, text));
    }

    /** Asks for list 1 (true) or list 0 (false) under a new request counter. */
    public final void sendStatsRequest(boolean second) {
        int list = second ? 1 : 0;
        byte counter = ++this.counters[list];
        Game2.session.outbox.send(new StatePacket(counter, this.sequenceNumbers[list], second));
    }
}
