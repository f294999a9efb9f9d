package app.game;

/**
 * A pooled entry (EntryPoolFactory): what it moves between (source, sink), its parameters, and
 * who hears of it (callback, listener). The pool empties it each time it hands it out.
 */
public final class PooledEntry {
    public Object source;
    public Object sink;
    public final Params params = new Params();
    public Object callback;
    public Object listener;

    /** The entry's parameters: a name, a value and three numbers. */
    public static final class Params {
        public String name;
        public Object value;
        public int first;
        public int second;
        public int third;

        public void reset(String name, Object value, int first, int second, int third) {
            this.name = name;
            this.value = value;
            this.first = first;
            this.second = second;
            this.third = third;
        }
    }
}
