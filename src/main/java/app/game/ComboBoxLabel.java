package app.game;

public final class ComboBoxLabel extends TextLabel2 {
  public final ComboBoxWidget combo;
  public boolean focused;

  public ComboBoxLabel(ComboBoxWidget combo, TimedFlagMap baseCell) {
    super(baseCell);
    this.combo = combo;
    // Auto layout is disabled before the defaults and the "display" style are applied.
    disableAutoLayout();
    applyDefaults();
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
      // The height is never less than one font line, even when the base height is smaller.
      height = Math.max(height, ((FontRenderer) this.textRenderer).getLineHeight());
    }
    return height;
  }

  @Override
  public final boolean handleEvent(InputEvent event) {
    // Events that are not open types pass through unhandled.
    if (!(EventTypes.isOpenType(event.type)))
      return false;
    boolean focusedState;
    // Type 7 clears focus, and every other open type sets it.
    if (event.type == 7) {
      focusedState = false;
    } else {
      focusedState = true;
    }
    // The highlight is recomputed only when focus actually changes.
    if (focusedState != this.focused) {
      this.focused = focusedState;
      TimedFlagMap cell = ((ComboBase) this.combo).cell;
      boolean highlighted;
      // The highlight stays while the combo's label is focused or bit 1 of the pointer flags is
      // set.
      if (!this.combo.label.focused && (this.combo.context.pointer.flags & 1) == 0) {
        highlighted = false;
      } else {
        highlighted = true;
      }
      cell.setFlag(StateKeys.highlighted, highlighted);
    }
    if (event.type == 5) {
      combo.isPopupOpen();
    }
    if (event.type == 3 && event.button == 1) combo.getClass();
    // Every handled event is consumed except type 8.
    return event.type != 8;
  }
}
