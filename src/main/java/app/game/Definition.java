package app.game;

/**
 * Something the world or a party holds under an id: a unit on the map (ActiveEntry) or a party
 * member (GameState).
 */
public abstract class Definition {

    public final int id;

    public Definition(int id) {
        this.id = id;
    }

    /** The name it is shown under. */
    public abstract String getTitle();
}
