package app.game;

/**
 * A drop-down choice (TWL's ComboBox): a label showing the selected entry of a ValueSource and a
 * button that opens a list box of all entries in a popup. Choosing an entry closes the popup and
 * runs the pending actions.
 */
public class ComboBoxWidget extends ComboBoxBase {
    public static final InternedName ERROR = InternedName.intern("error");

    /** The label showing the selection. */
    public final ComboBoxLabel popup;
    public final ComboListBoxWidget listModel;
    /** Shown when nothing is selected. */
    public String placeholder = "";
    /** The selection when the popup opened, restored by Escape. */
    public int selectedIndex = -1;
    public Runnable[] callbacks;

    public ComboBoxWidget() {
        this.popup = new ComboBoxLabel(this, this.getSkin());
        this.listModel = new ComboListBoxWidget();
        this.listModel.setListener(this::listSelectionChanged);
        ((Widget) this.dropdown).setTheme("comboboxPopup");
        ((Widget) this.dropdown).addChild(this.listModel);
        this.addChild(this.popup);
    }

    public ComboBoxWidget(ValueSource model) {
        this();
        this.setModel(model);
    }

    @Override
    public String getTypeName() {
        return "combobox";
    }

    private void listSelectionChanged(Enum reason) {
        this.refreshDisplayText();
        if (reason == SelectionEvent.KEYBOARD_RETURN || reason == SelectionEvent.MOUSE_CLICK || reason == SelectionEvent.MOUSE_DOUBLE_CLICK) {
            this.dropdown.dismiss();
        }
        ListenerArrays.runAll(this.callbacks);
    }

    public final void setModel(ValueSource model) {
        this.listModel.setModel(model);
        this.refreshDisplayText();
    }

    public final ValueSource getModel() {
        return this.listModel.source;
    }

    /** Runs the action each time the selection changes. */
    public final void addPendingAction(Runnable action) {
        this.callbacks = ListenerArrays.appendElement(this.callbacks, action, Runnable.class);
    }

    /** Selects entry index (-1: none) without running the actions. */
    public final void selectIndex(int index) {
        this.listModel.selectedIndex = Math.max(-1, Math.min(index, this.listModel.count - 1));
        this.listModel.dirty = true;
        this.refreshDisplayText();
    }

    public final int getSelected() {
        return this.listModel.selectedIndex;
    }

    public final Object getSelectedItem() {
        int i = this.getSelected();
        return i >= 0 ? this.getModel().valueAt(i) : null;
    }

    /** The text shown for entry index. */
    public String itemText(int index) {
        return String.valueOf(this.getModel().valueAt(index));
    }

    public final void refreshDisplayText() {
        int i = this.getSelected();
        if (i < 0 || this.getModel() == null) {
            this.popup.setText(this.placeholder);
            this.popup.state.setFlag(ERROR, false);
        } else {
            this.popup.setText(this.itemText(i));
        }
        this.invalidateLayout();
    }

    /** Opens the list below the combo box. @return true if it opened */
    @Override
    public boolean isPopupOpen() {
        if (!this.dropdown.show()) {
            return false;
        }
        this.selectedIndex = this.getSelected();
        this.layoutDropdown();
        this.listModel.setSelected(this.selectedIndex, true, SelectionEvent.SET_SELECTED);
        this.listModel.requestFocus();
        return true;
    }

    @Override
    public boolean handleEvent(InputEvent event) {
        if (event.type == 9) {
            switch (event.keyCode) {
                case 19:
                case 20:
                    this.listModel.handleEvent(event);
                    return true;
                case 66:
                case 62:
                    this.isPopupOpen();
                    return true;
                default:
                    break;
            }
        }
        return super.handleEvent(event);
    }
}
