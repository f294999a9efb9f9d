package app.game;

/**
 * Pairs a name string with an integer size.
 */
public final class NamedSize {
    /**
     * Both fields are final, so a NamedSize never changes after construction.
     */
    public final String name;
    public final int size;

    public NamedSize(String name, int size) {
        this.name = name;
        this.size = size;
    }

    public final String getName() {
        return this.name;
    }

    public final int getSize() {
        return this.size;
    }
}
