package app.game;

/**
 * One list tab of the mail window: the inbox (MailWindow.leftPane, the first tab) or the sent mail
 * (rightPane, the third); the mails of its box as one button each (sender and recipient), a click
 * showing that mail, or, while a mail is shown in this pane (setBody), that mail in place of the
 * list. items is null until a list has been received (MailListPacket). As MailWindow reads a mail,
 * its count is its recipient's id (one for the player shows in the inbox), its title the sender,
 * its subtitle the recipient; reading clears the unread flags of the inbox's entry.
 */
public final class MailPane {

    public final MailWindow owner;
    /** Whether the pane lists the mail sent (MailWindow makes the right pane so) or the inbox. */
    public final boolean sent;
    /** The box the pane lists, as the mail actions send it: 0 for the inbox, 1 for sent mail. */
    public final short boxIndex;
    public ItemRecord[] items;
    public short page;
    public final Panel tabContent = new Panel();
    public final BoxLayout list = new BoxLayout(0);
    public final ScrollPane listScroll = new ScrollPane(this.list);
    public Panel body;

    public MailPane(MailWindow owner, boolean sent) {
        this.owner = owner;
        this.sent = sent;
        // Chosen numbering: the tree does not say which box is which number.
        this.boxIndex = (short) (sent ? 1 : 0);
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
     * the box is the sent mail), which nothing else sends.
     */
    public final void setPage(short page) {
        this.page = page;
        this.refresh();
        if (Game2.session != null && Game2.session.outbox != null) {
            Game2.session.outbox.send(new FlagPacket2(page, this.sent));
        }
    }

    /** Shows the page and selects this pane's tab (index 2 for the sent mail, 0 for the inbox). */
    public final void showPage(short page) {
        this.setPage(page);
        this.owner.toolbar.setSelectedTab(this.owner.toolbar.tabAt(this.sent ? 2 : 0));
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
