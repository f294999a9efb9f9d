package app.game;

/**
 * A popup window that attaches to an owner widget and handles dismiss behavior.
 * <p>
 * PopupWindow is an overlay widget added to the canvas's popup list.
 * It provides click-outside and Escape dismissal, consumes pointer/keyboard
 * events to prevent them from reaching widgets behind it, and constrains
 * its maximum size to the parent bounds.
 * </p>
 *
 * <h3>Lifecycle</h3>
 * <ol>
 *   <li>{@link #show()} — adds the popup to the canvas</li>
 *   <li>{@link #dismiss()} — removes the popup from the canvas</li>
 * </ol>
 *
 * @see ContainerWidget
 */
public abstract class PopupBase extends ContainerWidget {

  /** when true and a click-outside is detected, the dismiss callback fires */
  public boolean closeOnClick = true;

  /** when true, pressing Escape fires the dismiss callback */
  public boolean closeOnEscape = true;

  /** Callback that fires when the popup should close (click-outside or Escape).
   *  If null, {@link #dismiss()} is called directly. */
  public Runnable onClose;

  public final Widget owner;

  public PopupBase(Widget owner) {
    // Checked here because show() and dismiss() read owner without a null check.
    if (owner == null) throw new NullPointerException("owner");
    this.owner = owner;
  }

  @Override
  public String getTypeName() {
    return "popupwindow";
  }

  /**
   * Show the popup on the owner's canvas.
   * Sets visible/focused, adds to canvas, repaints, and fires {@link #onShown()}.
   *
   * @return true if the popup got a parent, false if the owner has no canvas
   */
  public boolean show() {
    final InputEvent2 host;
    // Without an owner canvas nothing is changed, and the popup stays hidden and unattached.
    if ((host = owner.canvas) == null) return false;

    setVisible(true);
    setFocused(true);
    host.addPopup(this);
    repaint();

    onShown();
    // Reports whether addPopup attached a parent. setParent only accepts an InputEvent2.
    return parent != null;
  }

  /** Dismiss the popup by removing it from the canvas. */
  public void dismiss() {
    final InputEvent2 c;
    if ((c = canvas) != null) {
      c.removePopup(this);
      // The owner is repainted because the area the popup covered needs redrawing.
      owner.repaint();
    }
  }

  @Override
  public final int getMaxWidth() {
    Widget p = parent;
    // 32767 is the cap when there is no parent. The result never exceeds the superclass maximum.
    return Math.min(p != null ? p.getWidth() : 32767, super.getMaxWidth());
  }

  @Override
  public final int getMaxHeight() {
    Widget p = parent;
    return Math.min(p != null ? p.getHeight() : 32767, super.getMaxHeight());
  }

  // Input event handling

  @Override
  public final boolean handleEvent(InputEvent event) {
    // Base handling runs first, and a consumed event skips the popup rules.
    if (handleBaseKey(event)) return true;

    // Click-outside detection: click landed outside this popup's bounds
    if (event.type == 5 && !contains(event.x, event.y)) {
      if (closeOnClick) {
        if (onClose != null) {
          onClose.run();
        } else {
          dismiss();
        }
      }
      // An outside click is consumed even when closeOnClick is false, so widgets behind never
      // receive it.
      return true;
    }

    if (event.isKeyDown()) {
      // Escape key
      if (event.keyCode == 111) {
        // The closing rules live in onEscape so that subclasses can override them.
        onEscape();
        return true;
      }
    }

    // Consume all other events to prevent fall-through to widgets behind the popup
    return true;
  }

  /**
   * Not final, so a subclass can change which events are handled before the popup rules.
   */
  public boolean handleBaseKey(InputEvent event) {
    return super.handleEvent(event);
  }

  @Override
  public final boolean consumesTouch(InputEvent event) {
    // Every touch is consumed, whatever its position.
    return true;
  }

  /** Called when the Escape key is pressed. Fires the close callback or dismisses directly. */
  public void onEscape() {
    if (closeOnEscape) {
      if (onClose != null) {
        onClose.run();
      } else {
        dismiss();
      }
    }
  }

  @Override
  public final void setParent(Widget p) {
    // Only a canvas may be the parent. Nesting in an ordinary widget throws.
    if (!(p instanceof InputEvent2)) throw new IllegalArgumentException("PopupWindow can't be used as child widget");
    parent = p;
  }
}
