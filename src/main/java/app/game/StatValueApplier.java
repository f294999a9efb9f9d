/*
 * Parses values[1] and values[2] as integers into the scaleX and scaleY of an ItemData; values[0]
 * is not read.
 */
package app.game;

public final class StatValueApplier implements AttributeHandler {

    public final String[] values;

    public StatValueApplier(String[] values) {
        this.values = values;
    }

    @Override
    public final void apply(Object map) {
        ((ItemData) map).scaleX = Integer.parseInt(values[1]);
        ((ItemData) map).scaleY = Integer.parseInt(values[2]);
    }

}
