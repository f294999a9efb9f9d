package app.game;

/** Why a list box's selection changed (TWL's ListBox.CallbackReason); the ordinals matter. */
public enum SelectionEvent {
    MODEL_CHANGED, SET_SELECTED, MOUSE_CLICK, MOUSE_DOUBLE_CLICK, KEYBOARD, KEYBOARD_RETURN
}
