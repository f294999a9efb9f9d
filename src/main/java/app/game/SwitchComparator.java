package app.game;

/** The shared empty value UnitData.EMPTY_LIST holds; nothing in the tree calls a member of it. */
public final class SwitchComparator {
}
