package app.game;

import java.util.ArrayList;

/**
 * The HUD's chat frame (HudManager.chatFrame): tabs of chat messages over an input field whose
 * text Enter sends as a normal chat message (GameSession2.sendChatMessage, which also runs typed
 * commands). Each tab shows the message types of one set of the player's chat settings
 * (KeyBindings.loadSets); without any set, one tab shows every message. The root button stands
 * in for the frame while it is hidden (PanelToggleTask swaps the two).
 */
public final class ToggleModel extends Widget {

    public final Button root;
    public final HudManager hud;
    /**
     * The frame's body: the tabs above the input field; it holds the focus while showing, and
     * hands it to the input field, where typed text goes.
     */
    public final Panel frame = new Panel() {
        @Override
        public void onFocusChange(FocusType cause, Widget previous) {
            super.onFocusChange(cause, previous);
            if (cause != FocusType.CHILD_FOCUSED) {
                this.focusChild(ToggleModel.this.input);
            }
        }
    };
    /** The widget an item dropped on the input field lands in (ItemListDialog). */
    public final Widget container = this.frame;
    public final Widget2 input = new Widget2();
    public final TabPane tabs = new TabPane();
    /** Per tab: the message types it shows (null shows all), its text and its view. */
    public final ArrayList<NameSet> sets = new ArrayList<>();
    public final ArrayList<StringBuilder> buffers = new ArrayList<>();
    public final ArrayList<HtmlLabel> views = new ArrayList<>();
    public final ArrayList<InventoryTab> tabList = new ArrayList<>();
    /** Whether the frame is showing (kept with its visibility). */
    public boolean shown = true;
    /** Set while HudManager places the frame, so the placement is not taken for a user's move. */
    public boolean manualPlacement;
    public boolean pinned;
    /** KeyBindings.chatMode as the HUD last applied it. */
    public int mode;

    public ToggleModel(Button root, HudManager hud) {
        this.root = root;
        this.hud = hud;
        this.setStyle("chatframe");
        this.frame.setHorizontalGroup(this.frame.createParallelGroup(this.tabs, this.input));
        this.frame.setVerticalGroup(this.frame.createSequentialGroup(this.tabs, this.input));
        this.addChild(this.frame);
        // Enter runs the field's callbacks with key 66; the text stays when nothing was sent.
        this.input.addCallback(key -> {
            if (key == 66 && Game2.session != null && Game2.session.sendChatMessage(MessageType2.NORMAL, this.input.getText(), "", true) != 0) {
                this.input.setText("");
            }
        });
        this.applySettings(KeyBindings.loadSets());
        this.setPinned(KeyBindings.chatPinned);
        this.refreshLayout();
    }

    /** The frame shown on entering the world holds the focus. */
    @Override
    public void onAttach(InputEvent2 gui) {
        if (this.shown) {
            FocusManager.requestFocus(this.frame);
        }
    }

    @Override
    public final void setVisible(boolean visible) {
        this.shown = visible;
        super.setVisible(visible);
    }

    /** Applies a theme style by name. */
    public final void load(String style) {
        this.setStyle(style);
        this.refreshStyle();
    }

    /** Drops every tab and its messages. */
    public final void reset() {
        for (InventoryTab tab : this.tabList) {
            this.tabs.removeTab(tab);
        }
        this.tabList.clear();
        this.sets.clear();
        this.buffers.clear();
        this.views.clear();
    }

    /** Adds one tab per set; with no set, one tab that shows every message. */
    public final void applySettings(ArrayList<NameSet> settings) {
        if (settings.isEmpty()) {
            this.addTab(null, "");
        }
        for (NameSet set : settings) {
            this.addTab(set, set.name);
        }
    }

    private void addTab(NameSet set, String title) {
        HtmlLabel view = new HtmlLabel();
        this.sets.add(set);
        this.buffers.add(new StringBuilder());
        this.views.add(view);
        this.tabList.add(this.tabs.addTab(new ScrollPane(view), title));
    }

    /** Selects the first tab that shows messages of the type. */
    public final void selectTab(MessageType2 type) {
        for (int i = 0; i < this.sets.size(); i++) {
            NameSet set = this.sets.get(i);
            if (set == null || set.names.contains(type)) {
                this.tabs.select(this.tabList.get(i));
                return;
            }
        }
    }

    /**
     * Adds the message, its sender's name and its text (escaped into HTML), to every tab showing
     * its type, which then shows it as its last line; the wheel scrolls back to the older ones.
     */
    public final void addMessage(ChatMessage message, boolean read) {
        message.read |= read;
        String entry = "<div>" + HtmlEntities.escape(message.senderName) + ": " + HtmlEntities.escape(message.text) + "</div>";
        for (int i = 0; i < this.sets.size(); i++) {
            NameSet set = this.sets.get(i);
            if (set == null || set.names.contains(message.source)) {
                this.buffers.get(i).append(entry);
                this.views.get(i).setHtml(this.buffers.get(i).toString());
                // The tab follows its newest line: its pane is laid out for the new text and scrolled to the end.
                ScrollPane pane = ScrollPane.getScrollPaneOf(this.views.get(i));
                pane.finishLayout();
                pane.setScrollY(pane.vScrollbar.maxValue);
            }
        }
    }

    /** Shows each tab's messages again. */
    @Override
    public final void refresh() {
        for (int i = 0; i < this.views.size(); i++) {
            this.views.get(i).setHtml(this.buffers.get(i).toString());
        }
        super.refresh();
    }

    /** Puts an item tag ({I:id}) at the end of the input and focuses it. */
    public final void insertItem(SortedItem item) {
        if (item == null) {
            return;
        }
        this.input.setText(this.input.getText() + "{I:" + item.info.itemId + "}");
        FocusManager.requestFocus(this.input);
    }

    public final void setPinned(boolean pinned) {
        this.pinned = pinned;
    }

    public final void setMode(int mode) {
        this.mode = mode;
        this.refresh();
    }

    /** Takes the frame's size from the chat settings. */
    public final void refreshLayout() {
        this.setSize(KeyBindings.chatWidth, KeyBindings.chatHeight);
    }

    @Override
    public void layoutChildren() {
        this.layoutChild(this.frame);
    }
}
