/*
 * Applies a split attribute line to an ItemData, reading parts[1] and parts[2] as decimal integers
 * into frame width and height. parseInt throws on non-numeric text.
 */
package app.game;

public final class StatsLoader implements AttributeHandler {
    public final String[] parts;
    
    public StatsLoader(final String[] parts) {
        this.parts = parts;
    }
    
    @Override
    public final void apply(final Object o) {
        final ItemData itemData = (ItemData)o;
        itemData.frameWidth = Integer.parseInt(this.parts[1]);
        itemData.frameHeight = Integer.parseInt(this.parts[2]);
    }
}
