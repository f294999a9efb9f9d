/*
 * Widget showing a message above an OK button, with the panel centered after layout. A click runs
 * an EntityUpdateTask built from the dialog and console. A confirm key runs the button's update
 * listeners directly. Focus moves to the button when the dialog attaches.
 */
package app.game;

public final class ConfirmDialog8 extends AutoRegistered implements Focusable {


    public final Panel panel;

    public final Button okButton;


    public Runnable onConfirm;


    public ConfirmDialog8(Console console, String message) {
        super(false, false);

        setName("confirm-widget");

        panel = new Panel();
        panel.setName("confirm-panel");

        final TextLabel2 messageLabel = new TextLabel2(message);

        okButton = new Button(Strings2.get(52));
        Button button = okButton;
        button.setOnClick(new EntityUpdateTask(this, console));

        panel.setVerticalGroup(panel.createSequentialGroup()
            .addChild(messageLabel)
            .addChild(button)

            .addGap2());

        panel.setHorizontal(panel.createParallelGroup().addChild(messageLabel)
            .addChild(button));

        setContent(panel);
    }


    @Override
    public final void onAttach(InputEvent2 event) {
        FocusManager.requestFocus(okButton);
    }


    @Override
    public final boolean handleEvent(InputEvent event)
    {
        // Only pressed events whose type passes isSolidType are checked against the two confirm
        // bindings; everything else goes to the superclass.
        if (!TypeFlags.isSolidType(event.type) ||
            !event.isPressed()) {
            // Do not handle this event.
            return super.handleEvent(event);
        }

        if (KeyBindings.matches(event.keyCode, KeyBindings.keyA)
            || KeyBindings.matches(event.keyCode, KeyBindings.CONFIRM_SECONDARY)) {
            ListenerArrays.runAll(okButton.model.updateListeners);
            return true;
        }
        return super.handleEvent(event);
    }


    @Override
    public final void layoutChildren()
    {
        // The panel is measured before pack so the dialog's size fits its content; only then is
        // the panel centered.
        super.layoutChildren();
        panel.measure();
        pack();
        panel.alignTo(Alignment2.CENTER);
    }
}
