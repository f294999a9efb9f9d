package app.game;

/**
 * One attachment row of a mail shown in the mail window (MailWindow.recipientRows): a label naming
 * the attachment and a button that takes it, as MailWindow's take action does for the first
 * untaken row. ElementVisibility hides both once the attachment has been taken.
 */
public final class Element2 {

    public final MailWindow owner;
    public final MailAttachment header;
    public final boolean incoming;
    public final TextLabel2 nameWidget;
    public final Button actionButton;
    /** The same widgets under the names ElementVisibility uses. */
    public final Widget primaryWidget;
    public final Widget secondaryWidget;

    public Element2(MailWindow owner, MailAttachment header, boolean incoming) {
        this.owner = owner;
        this.header = header;
        this.incoming = incoming;
        this.nameWidget = new TextLabel2(describe(header));
        this.actionButton = new Button(Strings2.lookup(5899));
        this.actionButton.setStyleName("button-small2");
        this.actionButton.setListener(() -> Game2.session.sendItemUse(header.variant, header.spriteIndex, owner.leftPane.boxIndex));
        this.primaryWidget = this.nameWidget;
        this.secondaryWidget = this.actionButton;
        // A taken attachment shows no row.
        this.nameWidget.setVisible(!header.visible);
        this.actionButton.setVisible(!header.visible);
    }

    /**
     * Kind 0 is an item (its name), kind 2 an amount of money ("$" and the amount, as the window's
     * total), as MailSendTask tags them; any other kind shows its number.
     */
    public static String describe(MailAttachment header) {
        if (header.kind == 0) {
            return Strings2.text(ItemRegistry.INSTANCE.getOrCreate((short) header.spriteIndex).nameIndex);
        }
        if (header.kind == 2) {
            return "$" + java.text.NumberFormat.getInstance().format(header.spriteIndex);
        }
        return String.valueOf(header.spriteIndex);
    }
}
