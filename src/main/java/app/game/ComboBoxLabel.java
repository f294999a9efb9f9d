/*
 * Shows a combo box's current value as a clipped label with the "display" style. Input events set
 * its own focused flag, and when that flag changes it recomputes the combo's shared HOVER_EVENT
 * flag.
 */
package app.game;

public final class ComboBoxLabel extends TextLabel2 {
  public final ComboBoxWidget combo;
  public boolean focused;

  public ComboBoxLabel(ComboBoxWidget combo, TimedFlagMap baseCell) {
    super(baseCell);
    this.combo = combo;
    disableAutoLayout();
    enableClipping();
    setStyleName("display");
  }

  @Override
  public final String getTypeName() {
    return "comboboxlabel";
  }

  @Override
  public final int getPreferredWidth() {
    this.combo.getClass();
    return super.getPreferredWidth();
  }

  @Override
  public final int getPreferredHeight() {
    int height;
    height = super.getPreferredHeight();
    if (this.textRenderer != null) {
      height = Math.max(height, ((GuiFont) this.textRenderer).getLineHeight());
    }
    return height;
  }

  @Override
  public final boolean handleEvent(InputEvent event) {
    // Only event types that TypeFlags.isOpenType accepts are handled. Type 7 clears focus and
    // every other accepted type sets it.
    if (!(TypeFlags.isOpenType(event.type)))
      return false;
    boolean focusedState;
    if (event.type == 7) {
      focusedState = false;
    } else {
      focusedState = true;
    }
    if (focusedState != this.focused) {
      this.focused = focusedState;
      TimedFlagMap cell = this.combo.state;
      boolean highlighted;
      // The highlight is on when either the popup is focused or the list model reports hover; the
      // label's own focus does not enter into it.
      if (!this.combo.popup.focused && !this.combo.list.model.isHover()) {
        highlighted = false;
      } else {
        highlighted = true;
      }
      cell.setFlag(TextWidget.HOVER_EVENT, highlighted);
    }
    if (event.type == 5) {
      combo.isPopupOpen();
    }
    if (event.type == 3 && event.button == 1) combo.getClass();
    // Every handled event is consumed except type 8.
    return event.type != 8;
  }
}
