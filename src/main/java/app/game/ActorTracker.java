package app.game;

/**
 * The actors a preview screen has put on show; the screen releases each of them and clears the
 * list when it is disposed.
 */
public final class ActorTracker {
    public static final ObjectList<Actor> actors = new ObjectList<>();

    public static void add(Actor actor) {
        actors.add(actor);
    }

    public static void track(Actor actor) { add(actor); }

    public static EntryIterator3<Actor> iterator() {
        return actors.iterator();
    }

    public static void clear() {
        actors.clear();
    }
}
