package app.game;

/** The item definition whose work an ItemTimer times. */
public final class ItemRef {
    public final short definitionId;

    public ItemRef(short definitionId) {
        this.definitionId = definitionId;
    }
}
