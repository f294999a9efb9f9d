/*
 * Holds a single final reference to a TableView, set at construction.
 */
package app.game;

public final class ViewHolder
{
    public final TableView owner;
    
    public ViewHolder(final TableView owner) {
        super();
        this.owner = owner;
    }
}
