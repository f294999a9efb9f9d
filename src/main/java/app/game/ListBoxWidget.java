package app.game;

public class ListBoxWidget extends TextWidget implements Identifiable {
  public static final InternedName SELECTED_STATE = InternedName.intern("selected");
  public static final InternedName EMPTY_STATE = InternedName.intern("empty");
  public boolean multiSelect;
  public EnumListener[] items;

  public ListBoxWidget() {
    this.enableClipping();
    this.setRole("display");
  }

  @Override
  public String getTypeName() {
    return "listboxlabel";
  }

  /**
   * Returns true for a button press (type 3) and a click (type 5) even when no listener is
   * notified. A press picks an entry that is not selected yet; a double click on the selected one
   * fires a double click.
   */
  public boolean handleMouse(InputEvent event) {
    switch (event.type) {
      case 3:
        if (!this.multiSelect) {
          ListenerArrays.dispatchEvent(this.items, SelectionEvent.MOUSE_CLICK);
        }

        return true;
      case 5:
        if (this.multiSelect && event.clicks == 2) {
          ListenerArrays.dispatchEvent(this.items, SelectionEvent.MOUSE_DOUBLE_CLICK);
        }

        return true;
      default:
        return false;
    }
  }

  @Override
  public final boolean handleEvent(InputEvent event) {
    this.handleKeyPress(event);
    // Key handling always runs first. Mouse handling is tried only if the event was not consumed,
    // then super, then isHandled().
    return !event.handled && this.handleMouse(event) ? true : (super.handleEvent(event) ? true : event.isHandled());
  }
}
