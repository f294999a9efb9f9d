/*
 * Shows a dialog that puts the given content above one button, first closing any dialog of the
 * same class already open in the session. The button's clicks go to a DeferredPresentation built
 * from this widget and the session. layoutChildren packs the widget, then its inner panel, and
 * centres that panel.
 */
package app.game;

public final class DialogWidget extends DragController {

    public final Panel itemPanel;

    public DialogWidget(HudManager session, Panel content) {
        Panel panel;
        Widget existing;

        // Only one dialog of this kind may be open per session.
        if (WindowRegistry.isOpen(session, DialogWidget.class)) {
            existing = WindowRegistry.getOpen(session, DialogWidget.class);
            // The old dialog is taken out of the session before it is disposed.
            session.removeComponent(existing);
            existing.dispose();
        }

        this.setStyleName("dialog-widget");

        panel = new Panel();
        this.itemPanel = panel;

        panel.setStyleName("item-panel");

        Button button = new Button(Strings2.get(52));
        button.setClickListener(new DeferredPresentation(this, session));

        // Horizontally, content and button share one parallel group. Vertically, they form a
        // sequence, so the button sits below the content.
        panel.setHorizontalLayout(panel.createParallelGroup().add(content).add(button).build());
        panel.setVerticalLayout(panel.createSequentialGroup().add(content).add(button));
        this.addComponent(panel);
    }

    @Override
    public final void layoutChildren() {
        this.pack();
        this.itemPanel.pack();
        this.itemPanel.setAlignment(Alignment2.CENTER);
    }
}
