/*
 * Shows a message or a caller-supplied panel above a pair of confirm and cancel buttons, centred
 * in its parent. Both constructors build the same layout: the content spans the top row and the
 * two buttons sit side by side below it. Key presses for left, right, A and B are consumed by
 * handleEvent and routed to the buttons' listeners. All other input goes to the superclass. On
 * attach, a focus request for the dialog is scheduled through the loader. On dispose, focus moves
 * to the widget given as onClose, if there is one.
 */
package app.game;

/**
 * A two-button confirm dialog. CONFIRM and CANCEL only move focus, SELECT runs the focused button,
 * and the B key (keyB) runs cancel directly.
 */
public final class ConfirmDialog extends AutoRegistered implements Focusable {
  public final Button confirmButton;
  public final Button cancelButton;
  /**
   * Widget to refocus after dispose; it stays null for the panel constructor, so that dialog moves
   * no focus when it closes.
   */
  public final Widget onClose;
  public final Panel panel;
  public boolean dismissed = false;

  /**
   * Uses the same label text ids, 50 and 51, as the message constructor's defaults, so both dialog
   * forms show matching button captions.
   */
  public ConfirmDialog(Panel content, Runnable onConfirm) {
    super(false, false);
    this.setName("confirm-widget");
    Panel container;
    this.panel = container = new Panel();
    container.setName("confirm-panel");
    Button cancel;
    Button confirm;
    this.confirmButton = confirm = new Button(Strings2.text(50));
    // This constructor wires CompletionRunnable and ConfirmCancelTask. The string constructor uses
    // CompletionRunnable and DeferredCallbackRunner.
    confirm.setAction(new CompletionRunnable(this, onConfirm));
    this.cancelButton = cancel = new Button(Strings2.text(51));
    cancel.setAction(new ConfirmCancelTask(this));
    // The horizontal group stacks the content over a sequential row of the two buttons, and the
    // vertical group puts that row below the content, so the two axis definitions must agree or
    // the layout breaks.
    container.setHorizontal(container.createParallelGroup().add(content).addGroup(container.createSequentialGroup().addWidgets(confirm, cancel)).build());
    container.setVertical(container.createSequentialGroup().add(content).addGroup(container.createParallelGroup().add(confirm).add(cancel)));
    this.addComponent(container);
    // A final field must be assigned in every constructor, so the null is set explicitly here.
    this.onClose = null;
  }

  public ConfirmDialog(String message, Runnable onConfirm, Widget onClose) {
    // Passes the default captions, ids 50 and 51, to the full constructor.
    this(message, Strings2.text(50), Strings2.text(51), onConfirm, onClose);
  }

  public ConfirmDialog(String message, String confirmText, String cancelText, Runnable onConfirm, Widget onClose) {
    super(false, false);
    this.onClose = onClose;
    this.setName("confirm-widget");
    Panel container;
    this.panel = container = new Panel();
    container.setName("confirm-panel");
    TextLabel2 label = new TextLabel2(message);
    Button cancel;
    Button confirm;
    this.confirmButton = confirm = new Button(confirmText);
    confirm.setAction(new CompletionRunnable(this, onConfirm));
    this.cancelButton = cancel = new Button(cancelText);
    cancel.setAction(new DeferredCallbackRunner(this));
    container.setHorizontal(container.createParallelGroup().add(label).addGroup(container.createSequentialGroup().addWidgets(confirm, cancel)).build());
    container.setVertical(container.createSequentialGroup().add(label).addGroup(container.createParallelGroup().add(confirm).add(cancel)));
    this.addComponent(container);
  }

  @Override
  public final void layout() {
    this.panel.adjustSize();
    this.measure();
    this.panel.alignTo(Alignment2.CENTER);
  }

  @Override
  public final void dispose() {
    super.dispose();
    Widget target;
    if((target = this.onClose) != null) {
      FocusManager.requestFocus(target);
    }
  }

  @Override
  public final void onAttach(InputEvent2 canvas) {
    super.onAttach(canvas);
    // The focus request is queued on the loader instead of being made right away, so the dialog
    // takes focus on a later scheduled run.
    GameContext2.loader.schedule(new FocusRequest(this));
  }

  @Override
  public final boolean handleEvent(InputEvent event) {
    boolean handled = true;
    if(TypeFlags.isSolidType(event.type) && event.isPressed()) {
      int keyCode;
      if(KeyBindings.matches(keyCode = event.keyCode, KeyBindings.keyLeft)) {
        FocusManager.requestFocus(this.confirmButton);
        return handled;
      }

      if(KeyBindings.matches(keyCode, KeyBindings.keyRight)) {
        FocusManager.requestFocus(this.cancelButton);
        return handled;
      }

      if(KeyBindings.matches(keyCode, KeyBindings.keyA)) {
        // Runs the update listeners of whichever button holds focus; if neither does, the key is
        // still consumed and nothing runs.
        if(this.confirmButton.isFocused()) {
          ListenerArrays.runAll(this.confirmButton.model.updateListeners);
        } else if(this.cancelButton.isFocused()) {
          ListenerArrays.runAll(this.cancelButton.model.updateListeners);
        }

        return handled;
      }

      if(KeyBindings.matches(keyCode, KeyBindings.keyB)) {
        // Runs the cancel button's listeners whatever holds focus.
        ListenerArrays.runAll(this.cancelButton.model.updateListeners);
        return handled;
      }
    }

    handled = super.handleEvent(event);
    return handled;
  }
}
