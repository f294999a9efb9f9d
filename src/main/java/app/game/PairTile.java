package app.game;

/**
 * Walks back and forth: the first direction on even steps, the second on odd ones.
 */
public final class PairTile extends VariantSet {

    public PairTile(byte kind, byte rank, Direction first, Direction second) {
        super(kind, rank, first, second);
    }
}
