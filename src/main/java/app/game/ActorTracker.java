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

    /** With first the actor goes before the others, so it is drawn behind them. */
    public static void add(Actor actor, boolean first) {
        actors.add(actor);
        if (first) {
            for (int i = actors.size - 1; i > 0; i--) {
                actors.set(i, actors.get(i - 1));
            }
            actors.set(0, actor);
        }
    }

    public static EntryIterator3<Actor> iterator() {
        return actors.iterator();
    }

    public static void clear() {
        actors.clear();
    }
}
