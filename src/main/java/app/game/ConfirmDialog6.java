/*
 * Shows a timed confirmation with a message, a countdown bar and yes, no and cancel buttons. Each
 * button gets a listener built from the dialog, the owning HudManager and the action byte. The
 * constructor fixes a 15-second deadline. Each update shrinks the bar, and once time runs out it
 * sends the action with the timeout code through the session and removes the dialog from its
 * owner. Arrow keys move a clamped selection index over the buttons array, and render keeps focus
 * on the selected button. Sizing and centring are posted to the loader after attach.
 */
package app.game;

public abstract class ConfirmDialog6 extends Widget implements Focusable {

    public final HudManager owner;

    public final ProgressBar2 progressBar;
    public final Panel panel;
    public final TextLabel2 messageLabel;
    public final Button yesButton;
    public final Button cancelButton;
    public final Button noButton;
    public final long deadline;

    public final byte actionType;

    /**
     * Index into buttons. It starts at 1, so the no button gets focus first. Key presses can push
     * it out of range until getSelectedButton clamps it.
     */
    public int selected = 1;

    /**
     * Filled only at the end of the constructor. render throws if it is still null.
     */
    public Button[] buttons = null;

    public ConfirmDialog6(final HudManager owner, final byte action) {
        // Uses label keys 60 and 63 for the yes and no buttons.
        this(owner, action, 60, 63);
    }

    public ConfirmDialog6(final HudManager owner, final byte action, final int yesKey, final int noKey) {

        setName("confirm-widget");
        this.owner = owner;
        this.actionType = action;

        final Panel panel;
        final TextLabel2 messageLabel;
        final ProgressBar2 progress;
        final Button yesButton;
        final Button cancelButton;
        final Button noButton;

        panel = new Panel();
        this.panel = panel;
        panel.setName("confirm-panel");

        messageLabel = new TextLabel2();
        this.messageLabel = messageLabel;

        progress = new ProgressBar2();

        this.progressBar = progress;
        progress.setProgress(1.0f);
        progress.setName("countdown-progressbar");

        yesButton = new Button(Strings2.label(yesKey));
        this.yesButton = yesButton;
        yesButton.setListener(new ResultDelivery(this, owner, action));

        noButton = new Button(Strings2.label(noKey));
        this.noButton = noButton;
        noButton.setListener(new RejectTask(this, owner, action));

        // The cancel label key is always 202, whatever keys the caller passes.
        cancelButton = new Button(Strings2.label(202));
        this.cancelButton = cancelButton;
        cancelButton.setListener(new DeferredAction(this, owner, action));

        // layout must run after the label, bar and all three buttons exist, because it puts them
        // into the panel's groups.
        layout();
        addComponent(panel);
        // the dialog times out after 15 seconds
        this.deadline = System.currentTimeMillis() + 15000L;
        // The order yes, no, cancel is the order the left and right keys step through.
        this.buttons = new Button[]{yesButton, noButton, cancelButton};
    }

    public void layout() {

        // Vertically the message comes first, then the bar, then a nested group holding the three
        // buttons.
        panel.setVerticalGroup(new ProportionalGroup(panel)
                .add(messageLabel)
                .add(progressBar)
                .addGroup(new ProportionalGroup(panel)
                        .addWidgets(new Widget[]{yesButton, noButton, cancelButton}))
                .build());

        panel.setHorizontalGroup(ProxyFactory.createProxy(panel, panel)
                .add(messageLabel)
                .add(progressBar)
                .addGroup(ProxyFactory.createProxy(panel, panel)
                        .add(yesButton)
                        .add(noButton)
                        .add(cancelButton)));
    }

    public byte getDefaultChoice() {
        return ResultCode.ACCEPT.code;
    }

    public final void setMessage(final String message) {
        this.messageLabel.setText(message);
    }

    @Override
    public void update(final InputEvent2 event) {

        final float timeLeft;
        // Gives the seconds left as a float. For example, 6000 ms left gives 6.0, so the bar shows
        // 6 / 15 = 0.4.
        if ((timeLeft = (deadline - System.currentTimeMillis()) / 1000.0f) > 0.0f) {
            progressBar.setProgress(timeLeft / 15.0f);
            super.update(event);
        } else {
            // On timeout the action is reported with the timeout code and the dialog detaches
            // itself. super.update is not called on that frame.
            Game2.session.sendCommand(actionType, ResultCode.TIMEOUT.code);
            owner.removeComponent(this);
        }
    }

    /** The dialog is as large as its panel. */
    @Override
    public int layoutWidth() {
        return panel.getPreferredWidth();
    }

    @Override
    public int layoutHeight() {
        return panel.getPreferredHeight();
    }

    /**
     * Shown in the GUI: arranged and centred once its children have their themes, after the attach
     * (this dialog's layout() builds the panel's groups, so the toolkit's layout pass never reaches
     * layoutChildren).
     */
    @Override
    public void onAttach(final InputEvent2 gui) {
        super.onAttach(gui);
        GameContext2.loader.post(this::layoutChildren);
    }

    @Override
    public final void layoutChildren() {
        // The panel is sized before the dialog, because the dialog's layoutWidth and layoutHeight
        // report the panel's preferred size.
        panel.adjustSize();
        adjustSize();
        setAlignment(Alignment2.CENTER);
    }

    @Override
    public final void render(final InputEvent2 event) {

        if (buttons != null) {
            // Each render asks for focus on the selected button again, so focus follows the
            // clamped selection.
            FocusManager.requestFocus(getSelectedButton());
        } else {
            throw new RuntimeException();
        }
    }

    /**
     * Only pressed events of a solid type are handled; others go to super. Left and right stop
     * at the ends, because getSelectedButton clamps. The B key runs the no button's listeners
     * whatever is focused.
     */
    @Override
    public final boolean handleEvent(final InputEvent event) {

        if (TypeFlags.isSolidType(event.type) && event.isPressed()) {

            final int key = event.keyCode;
            final Button button;

            if (KeyBindings.matches(key, KeyBindings.keyLeft)) {
                selected--;
                FocusManager.requestFocus(getSelectedButton());
                return true;

            } else if (KeyBindings.matches(key, KeyBindings.keyRight)) {
                selected++;
                FocusManager.requestFocus(getSelectedButton());
                return true;

            } else if (KeyBindings.matches(key, KeyBindings.keyA)) {
                final Button s = getSelectedButton();
                ListenerArrays.runAll(s.model.updateListeners);
                return true;

            } else if (KeyBindings.matches(key, KeyBindings.keyB) && (button = noButton) != null) {
                ListenerArrays.runAll(button.model.updateListeners);
                return true;
            }
        }

        return super.handleEvent(event);
    }

    /**
     * Clamps selected into 0..buttons.length-1 and keeps the result. From 0, left gives -1,
     * which becomes 0.
     */
    public final Button getSelectedButton() {

        if (selected < 0) {
            selected = 0;
        }

        // From the last index 2, right gives 3, which becomes 2.
        if (selected >= buttons.length) {
            selected = buttons.length - 1;
        }

        return buttons[selected];
    }
}
