/*
 * Builds a centered confirmation panel for one GameState: a formatted prompt naming the item, a
 * text field prefilled with the model's nickname when one is set, and OK and Cancel buttons. OK
 * hands the dialog, its parent and the item to ReleaseAndReport, and Cancel hands the dialog and
 * parent to CloseDialogListener. When attached, the dialog moves keyboard focus to the text field.
 */
package app.game;

/**
 * Confirmation dialog with a prompt, a text field and OK / Cancel buttons.
 */
public final class ConfirmDialog9 extends Widget {

    public final Panel panel;
    public final Widget2 confirmText;

    public ConfirmDialog9(GameState item, Widget parent) {
        setStyleClass("confirm-widget");
        
        this.panel = new Panel();
        panel.setStyleClass("confirm-panel");
        TextLabel2 confirmLabel = new TextLabel2(
            Strings2.format(1845, item.getDisplayName())
        );

        confirmText  = new Widget2();
        // Input is capped at 16 characters.
        confirmText.setMaxLength(16);
        // A regex character class limits typed input to ASCII letters, digits, space, a few
        // punctuation marks and accented Latin letters.
        confirmText.setAllowedCharacters("[a-zA-Z0-9 ,.!?\"'\\-~\u00c0\u00c1\u00c2\u00c3\u00c4\u00c5\u00c6\u00c7\u00c8\u00c9\u00ca\u00cb\u00cc\u00cd\u00ce\u00cf\u00d0\u00d1\u00d2\u00d3\u00d4\u00d5\u00d6\u00d8\u00d9\u00da\u00db\u00dc\u00dd\u00de\u00df\u00e0\u00e1\u00e2\u00e3\u00e4\u00e5\u00e6\u00e7\u00e8\u00e9\u00ea\u00eb\u00ec\u00ed\u00ee\u00ef\u00f0\u00f1\u00f2\u00f3\u00f4\u00f5\u00f6\u00f8\u00f9\u00fa\u00fb\u00fc\u00fd\u00fe\u00ff]");
        // The field is prefilled only when a nickname is set; otherwise it starts empty.
        if (item.getModel().nickname != null) {
            confirmText.setText(item.getModel().getNickname());
        }
        
        Button okButton = new Button(Strings2.get(60));
        okButton.addListener(new ReleaseAndReport(this, parent, item));
        Button cancelButton = new Button(Strings2.get(53));
        cancelButton.addListener(new CloseDialogListener(this, parent));
        // The columns are parallel, so the label, the field and the button group each span the
        // panel's width.
        panel.setHorizontalGroup(
            panel.createParallelGroup()
                .addWidget(confirmLabel)
                .addWidget(confirmText)
                .addGroup(panel.createParallelGroup().addWidgets(okButton, cancelButton))
                .build());
        // The vertical order is label, field, OK, then Cancel, so the buttons stack rather than
        // sit side by side.
        panel.setVerticalGroup(
            panel.createSequentialGroup()
                .addWidget(confirmLabel)
                .addWidget(confirmText)
                .addGroup(panel.createSequentialGroup().addWidget(okButton).addWidget(cancelButton)));

        this
            .add(panel)
        ;
    }

    @Override
	public final void onAttach(InputEvent2 evt) {
        FocusManager.requestFocus(confirmText);
    }

    @Override
    public final void layoutChildren() {
        panel
            .adjustSize()
        ;
        // The panel is sized before the dialog, and the dialog is centered afterwards.
        adjustSize();
        align(Alignment2.CENTER, 0);
    }
}
