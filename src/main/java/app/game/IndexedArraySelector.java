/*
 * Cell that holds one frame for each rank 0 to 3 and hands back the frame for a requested layer.
 */
package app.game;

public final class IndexedArraySelector extends Cell {

    public Cell[] layers;

    public IndexedArraySelector(byte defaultLayer, Cell... effectFrames) {
        super(defaultLayer);
        layers = new Cell[4];
        // Each frame is stored at its rank, so a later frame with the same rank replaces an
        // earlier one, and a rank outside 0..3 throws ArrayIndexOutOfBoundsException.
        for (Cell effect : effectFrames) {
            layers[effect.getRank()] = effect;
        }

        for (int i = 0; i < 4; i++) {
            if (layers[i] == null) {
                throw new RuntimeException();
            }
        }
    }

    @Override
    public final Cell withType(byte layer) {
        // Out-of-range layers fall back to rank 0.
        if (layer < 0 || layer > 3)
            layer = 0;
        return layers[layer];
    }
}
