/*
 * Abstract pair of an Identifier and a StyleTheme, both fixed at construction.
 */
package app.game;

public abstract class Binding {
    public final Identifier first;
    public final StyleTheme second;

    public Binding(Identifier first, StyleTheme second) {
        this.first = first;
        this.second = second;
    }
}
