package app.game;

/**
 * Something the world or a party holds under an id: a unit on the map (ActiveEntry) or a party
 * member (GameState).
 */
public class Definition {

    public final int id;

    public Definition(int id) {
        this.id = id;
    }
}
