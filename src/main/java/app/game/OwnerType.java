package app.game;

/**
 * The kind of a dex entry's slot (Slot2.owner); MonsterDexButton2 picks the entry's icon and text
 * by it. The tree names only these four.
 */
public enum OwnerType {
    FIRST,
    SECOND,
    THIRD,
    FOURTH;

    // The kinds' label pattern ids are not in the tree: none has one (-1, shown as its number).
    public int getKey() {
        return -1;
    }
}
