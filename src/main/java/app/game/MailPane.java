package app.game;

/**
 * One list tab of the mail window (MailWindow.leftPane / rightPane): the mails of its box as one
 * button each (title and sender), a click showing that mail, or, while a mail is shown in this
 * pane (setBody), that mail in place of the list. items is null until a list has been received
 * (MailListPacket).
 */
public final class MailPane {

    public final MailWindow owner;
    public final boolean incoming;
    /** The box the pane lists, as the mail actions send it: 0 for incoming mail, 1 for sent. */
    public final short boxIndex;
    public ItemRecord[] items;
    public short page;
    public final Panel tabContent = new Panel();
    public final BoxLayout list = new BoxLayout(0);
    public final ScrollPane listScroll = new ScrollPane(this.list);
    public Panel body;

    public MailPane(MailWindow owner, boolean incoming) {
        this.owner = owner;
        this.incoming = incoming;
        // Chosen numbering: the tree does not say which box is which number.
        this.boxIndex = (short) (incoming ? 0 : 1);
        this.setBody(null);
    }

    /** Builds the list buttons again from items. */
    public final void refresh() {
        this.list.removeAllChildren();
        if (this.items == null) {
            return;
        }
        for (ItemRecord mail : this.items) {
            Button row = new Button(mail.title + " - " + mail.subtitle);
            row.setListener(() -> this.owner.showMail(mail));
            this.list.addChild(row);
        }
    }

    /**
     * Shows the page and asks the server for it (MailListPacket answers with the box's mails).
     * Forced choice: the tree names no such request; it is op 153 (FlagPacket2: the page and whether
     * the box is the incoming one), which nothing else sends.
     */
    public final void setPage(short page) {
        this.page = page;
        this.refresh();
        if (Game2.session != null && Game2.session.outbox != null) {
            Game2.session.outbox.send(new FlagPacket2(page, this.incoming));
        }
    }

    /** Shows the page and selects this pane's tab (index 2 for incoming mail, 0 for sent). */
    public final void showPage(short page) {
        this.setPage(page);
        this.owner.toolbar.setSelectedTab(this.owner.toolbar.tabAt(this.incoming ? 2 : 0));
    }

    /** Shows a mail in place of the list, or the list again with null. */
    public final void setBody(Panel body) {
        this.body = body;
        Widget shown = body != null ? body : this.listScroll;
        this.tabContent.removeAllChildren();
        this.tabContent.setHorizontalGroup(this.tabContent.createParallelGroup(shown));
        this.tabContent.setVerticalGroup(this.tabContent.createSequentialGroup(shown));
    }
}
