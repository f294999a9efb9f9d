package app.game;

/**
 * An NPC's multiple-choice dialog: the prompt typed out by a BackButtonListener, the reward lines
 * (labels, empty ones skipped) and one button per option of the string set that the request names
 * (table tableId, entry entryId of StringTable.INSTANCE), in a scroll pane. Options answer
 * 1-based: the first sends 1 (select, through DelayedCall).
 */
public final class ScrollWidget extends BaseInput {
    /** The column that holds the prompt, the labels and the options; its size is the dialog's. */
    public final BoxLayout content = new BoxLayout(0);
    private final BoxLayout options = new BoxLayout(0);
    private final ScrollPane scrollPane = new ScrollPane(this.options);
    /** The prompt, typed out line by line. */
    private final BackButtonListener prompt;

    public ScrollWidget(byte channel, int index, UiRequestType config, String title, short[] ids, short[] amounts,
            byte tableId, byte entryId, byte mode, String[] labels) {
        super(channel, config);
        setName("scrollwidget");
        BackButtonListener text = this.prompt = new BackButtonListener(this, 0);
        text.queueLine(title, false);
        this.content.addChild(text);
        for (String label : labels) {
            if (!label.isEmpty()) {
                this.content.addChild(new TextLabel2(label));
            }
        }
        // A set of text ids (the client's own lists, PacketTables) shows each id's text.
        String[] strings = StringTable.INSTANCE.getStrings(tableId, entryId);
        for (int i = 0; i < strings.length; i++) {
            Button option = new Button(strings[i]);
            option.addCallback(new DelayedCall(this, (byte) (i + 1)));
            this.options.addChild(option);
        }
        this.content.addChild(this.scrollPane);
        addChild(this.content);
        // The request windows UiManager places (clampToScreen, positionWidget) are the anchored
        // ones: this one keeps to the centre of the window manager's area (forced choice).
        anchor(Alignment2.CENTER, 0, 0);
    }

    /**
     * A request for the live dialog (UiRequest types 39 to 41, UiManager.dispatch): its text is
     * typed out as the prompt's next line.
     */
    @Override
    public void attach(UiRequest request) {
        this.prompt.queueLine(request.getTitle(), false);
    }

    /** Answers the request with the option's 1-based number. */
    public final void select(byte choice) {
        onInput(choice);
    }

    /** Shows the options from the first one again. */
    public final void scrollToTop() {
        this.scrollPane.setScrollY(0);
    }

    @Override
    public int layoutWidth() {
        return this.content.getPreferredWidth();
    }

    @Override
    public int layoutHeight() {
        return this.content.getPreferredHeight();
    }

    /**
     * Takes the size of its content (the prompt grows as it is typed out; the options show up to
     * 200 pixels high before they scroll, a forced choice), then lays it out.
     */
    @Override
    public void layoutChildren() {
        this.scrollPane.setMinSize(this.options.getPreferredWidth(), Math.min(this.options.getPreferredHeight(), 200));
        setSize(getPreferredWidth(), getPreferredHeight());
        layoutChild(this.content);
    }

    @Override
    public boolean isAvailable() {
        return !this.disposed;
    }

    @Override
    public boolean isEnabled() {
        return !this.dispatching;
    }

    @Override
    public boolean press(int keyCode) {
        return false;
    }

    @Override
    public void update(int x, int y) {
    }
}
