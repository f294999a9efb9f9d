/*
 * Parses parts[1] and parts[2] as integers into an ItemData's sourceX and sourceY; parts[0] is not
 * read. A non-ItemData target throws ClassCastException, and a non-numeric part throws
 * NumberFormatException.
 */
package app.game;

public final class StatsParser implements AttributeHandler {

    public final String[] parts;


    public StatsParser(String[] parts) {
        this.parts = parts;
    }

    @Override
    public final void apply(Object target) {
        ItemData item;
        (item = (ItemData) target).sourceX = Integer.parseInt(this.parts[1]);
        item.sourceY = Integer.parseInt(this.parts[2]);
    }
}
