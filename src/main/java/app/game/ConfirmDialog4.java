package app.game;

/**
 * A confirmation dialog presenting a message label, an input widget and two
 * action buttons.
 */
public final class ConfirmDialog4 extends Widget implements Focusable {

    /** The panel containing the dialog's message and button row. */
    public final Panel panel;

    /**
     * The widget that receives focus when the dialog is shown.
     */
    public final Widget2 messageLabel;

    /**
     * Constructs a new confirm dialog with a panel, message label,
     * input widget and two buttons.
     *
     * @param text     the message text to display
     * @param maxWidth the maximum width for the focus widget
     * @param positive the response handler invoked by the first button
     */
    public ConfirmDialog4(String text, int maxWidth, MessageListener positive) {
        this.setStyleName("confirm-widget");
        Panel panelRef = new Panel();
        panel = panelRef;
        panelRef.setStyleName("confirm-panel");
        TextLabel2 confirmWidget2 = new TextLabel2(text);
        Widget2 label = new Widget2();
        messageLabel = label;
        label.setMaxWidth(maxWidth);
        Button confirmButton;
        (confirmButton = new Button(Strings2.getMessage(52))).setAction(new DialogSubmitTask(this, positive));
        Button dismissButton;
        (dismissButton = new Button(Strings2.getMessage(53))).setAction(new ConnectTask(this));
        // The panel is populated with one arrangement, then given a separate layout in which the
        // two buttons are stacked in a column rather than a row.
        panelRef.setHorizontalGroup(panelRef.createParallelGroup()
                .addWidget(confirmWidget2)
                .addGroup(panel.createSequentialGroup().addWidgets(label))
                .addGroup(panel.createParallelGroup().addWidgets(confirmButton, dismissButton))
                .build());
        panelRef.setVerticalGroup(
                panelRef.createSequentialGroup()
                .addWidget(confirmWidget2)
                .addGroup(panel.createParallelGroup().addWidgets(label))
                .addGroup(panel.createSequentialGroup().addWidget(confirmButton).addWidget(dismissButton)));
        super.addComponent(panelRef);
    }

    /** Requests keyboard focus on the {@link #messageLabel} via {@link FocusManager#requestFocus}. */
    @Override
    public final void onAttach(InputEvent2 input) {
        FocusManager.requestFocus(this.messageLabel);
    }

    /** Recalculates layout and centres the content. */
    @Override
    public final void layoutChildren() {
        // The inner panel is packed first, so this component's size uses the panel's new size.
        this.panel.pack();
        this.pack();
        this.panel.alignTo(Alignment2.CENTER);
    }

    /** The dialog is as large as its panel. */
    @Override
    public int layoutWidth() {
        return this.panel.getPreferredWidth();
    }

    @Override
    public int layoutHeight() {
        return this.panel.getPreferredHeight();
    }

    /** Relays matching key presses to the focusable message label; otherwise delegates. */
    @Override
    public final boolean handleEvent(InputEvent input) {
        // Matching keys go to the label only when it can take focus, and are then consumed.
        if (TypeFlags.isSolidType(input.type)
                && this.messageLabel.canFocus()) {
            this.messageLabel.handleEvent(input);
            return true;
        } else return super.handleEvent(input);
    }

    /** Shown (Widget.setActive shows or hides a widget). */
    public final boolean isActive() {
        return this.isVisible();
    }
}
