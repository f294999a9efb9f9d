/*
 * Copies four integer attributes from a split record into an ItemData, reading fields 1 through 4;
 * field 0 is not used here.
 */
package app.game;

public final class ItemDataFieldLoader implements AttributeHandler {

    public final String[] fields;

    public ItemDataFieldLoader(String[] fields) {
        this.fields = fields;
    }

    @Override
    public final void apply(Object o) {
        ItemData data = (ItemData) o;
        // Needs at least five fields. A non-numeric value throws NumberFormatException, and any
        // fields assigned before it stay changed.
        data.scaleX = Integer.parseInt(this.fields[1]);
        data.scaleY = Integer.parseInt(this.fields[2]);
        data.frameCount = Integer.parseInt(this.fields[3]);
        data.columns = Integer.parseInt(this.fields[4]);
    }
}
