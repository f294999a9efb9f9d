package app.game;

/// The reasons focus can change: a key-driven traversal, a pointer click, a child gaining
/// focus, or a manual change.
public enum FocusType {
  /**
   * Declaration order fixes each ordinal(), so reordering changes ordinal values.
   */
  FOCUS_KEY,

  MOUSE_BTNDOWN,
  CHILD_FOCUSED,
  MANUAL,
  ;
}
