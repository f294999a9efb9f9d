package app.game;

public class ListBoxWidget extends TextWidget implements Identifiable {
  public static final InternedName SELECTED_STATE = InternedName.intern("selected");
  public static final InternedName EMPTY_STATE = InternedName.intern("empty");
  public boolean multiSelect;
  public EnumListener[] items;

  public ListBoxWidget() {
    this.initLayout();
    this.setRole("display");
  }

  @Override
  public String getTypeName() {
    return "listboxlabel";
  }

  /**
   * Returns true for button classes 2 and 4 even when no listener is notified. Clicks fire only in
   * single-select mode. Double clicks fire only in multi-select mode with a click count of 2.
   */
  public boolean handleMouse(InputEvent event) {
    switch (RegionTable.classify(event.button)) {
      case 2:
        if (!this.multiSelect) {
          MouseAction action = MouseAction.MOUSE_CLICK;
          ListenerArrays.dispatchEvent(this.items, action);
        }

        return true;
      case 4:
        if (this.multiSelect && event.clicks == 2) {
          MouseAction action = MouseAction.MOUSE_DOUBLE_CLICK;
          ListenerArrays.dispatchEvent(this.items, action);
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
