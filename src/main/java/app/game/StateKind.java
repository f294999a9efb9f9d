package app.game;

/** The kinds StateKindSwitchMapHolder maps; the tree names none of them. */
public enum StateKind {
}
