/*
 * Builds a dialog with two letter-only text fields, an action button and a cancel button, which
 * sends a NameChangePacket for a target id. In private mode the action button queues the packet
 * straight away with its flag set to true. Otherwise it first closes the dialog the HUD holds,
 * then shows a ConfirmDialog that quotes both fields and queues the packet with the flag false
 * only when the dialog is accepted. The HUD's compass field holds the open dialog, and closing it
 * both removes the component and nulls that field.
 */
package app.game;

public final class ConfirmDialog7 extends Widget
{
    public final Panel panel;
    public final Widget2 firstField;
    public final Widget2 secondField;
    public final Button button;

    public ConfirmDialog7(HudManager hud, boolean isPrivate, short targetId)
    {
        this.setStyleName("confirm-widget");
        Panel root = new Panel();
        this.panel = root;
        root.setStyleName("confirm-panel");

        TextLabel2 title = new TextLabel2(Strings2.getString(100011));
        Widget2 first;
        this.firstField = first = new Widget2();
        Widget2 second = new Widget2();
        Widget2 secondRef = second;
        this.secondField = second;

        // The first field takes at most 16 characters and the second at most 4; both accept only
        // letters from the pattern, so they reject digits, spaces and punctuation.
        first.setMaxLength(16);
        first.setAllowedChars("[a-zA-ZÀÁÂÃÄÅÆÇÈÉÊËÌÍÎÏÐÑÒÓÔÕÖØÙÚÛÜÝÞßàáâãäåæçèéêëìíîïðñòóôõöøùúûüýþÿ]");
        second.setMaxLength(4);
        second.setAllowedChars("[a-zA-ZÀÁÂÃÄÅÆÇÈÉÊËÌÍÎÏÐÑÒÓÔÕÖØÙÚÛÜÝÞßàáâãäåæçèéêëìíîïðñòóôõöøùúûüýþÿ]");

        TextLabel2 firstLabel = new TextLabel2(Strings2.getString(2729));
        TextLabel2 secondLabel = new TextLabel2(Strings2.getString(2730));

        // isPrivate picks both the caption and the click path: in private mode the packet is sent
        // at once, and otherwise a confirmation comes first.
        if (isPrivate)
        {
            Button action = new Button(Strings2.getString(2991));
            Button actionAlias = action;
            this.button = action;
            action.setOnClick(() -> this.sendPrivate(targetId));
        }
        else
        {
            Button action = new Button(Strings2.getString(52));
            Button actionAlias = action;
            this.button = action;
            action.setOnClick(() -> this.showConfirmation(hud, targetId));
        }

        Button cancel;
        (cancel = new Button(Strings2.getString(53))).setOnClick(() -> clearPendingDialog(hud));
        // Horizontally, all rows share one parallel span: the title, each label beside its field,
        // and the two buttons aligned in the same column.
        root.setHorizontalGroup(root.createParallelGroup()
                .add(title)
                .addGroup(root.createSequentialGroup().addWidgets(firstLabel, first))
                .addGroup(root.createSequentialGroup().addWidgets(secondLabel, secondRef))
                .addGroup(root.createParallelGroup().addWidgets(this.button, cancel))
                .build()
        );
        // Vertically the rows follow one another, with each label level with its field and the
        // action button placed above cancel.
        root.setVerticalGroup(root.createSequentialGroup()
                .add(title)
                .addGroup(root.createParallelGroup().addWidgets(firstLabel, first))
                .addGroup(root.createParallelGroup().addWidgets(secondLabel, secondRef))
                .addGroup(root.createSequentialGroup().add(this.button).add(cancel))
        );
        this.addComponent(root);
    }

    /**
     * Does nothing when the HUD holds no dialog, so calling it twice is harmless.
     */
    public static void clearPendingDialog(HudManager hud)
    {
        ConfirmDialog7 dialog;
        if ((dialog = hud.compass) != null)
        {
            hud.removeComponent(dialog);
            hud.compass = null;
        }
    }

    /**
     * The packet is sent only from the confirmation's accept callback, and sendPublic reads the
     * field texts again at that moment rather than reusing the ones shown in message 100013.
     */
    private void showConfirmation(HudManager hud, short targetId)
    {
        ConfirmDialog7 dialog;
        if ((dialog = hud.compass) != null)
        {
            hud.removeComponent(dialog);
            hud.compass = null;
        }

        Console.instance.show(new ConfirmDialog(Strings2.formatText(100013, this.firstField.editable.toString(), this.secondField.editable.toString()), () -> this.sendPublic(targetId), this));
    }

    /**
     * Reads both fields at call time and queues the packet on the session outbox with its last
     * flag false.
     */
    private void sendPublic(short targetId)
    {
        GameSession2 gameSession = Game2.session;
        String firstName = this.firstField.editable.toString();
        String secondName = this.secondField.editable.toString();
        gameSession.outbox.enqueue(new NameChangePacket(targetId, firstName, secondName, false));
    }

    /**
     * Same as sendPublic but with the flag true; the button calls it directly, with no
     * confirmation.
     */
    private void sendPrivate(short targetId)
    {
        GameSession2 gameSession = Game2.session;
        String firstName = this.firstField.editable.toString();
        String secondName = this.secondField.editable.toString();
        gameSession.outbox.enqueue(new NameChangePacket(targetId, firstName, secondName, true));
    }

    @Override
    public final void onAttach(InputEvent2 canvas)
    {
        // Puts the cursor in the first field as soon as the dialog joins the GUI.
        FocusManager.requestFocus(this.firstField);
    }

    @Override
    public final void layoutChildren()
    {
        Panel panel = this.panel;
        // Measure first so the pack works from current sizes, then center the result.
        panel.measure();
        this.pack();
        panel.setAlignment(Alignment2.CENTER);
    }
}
