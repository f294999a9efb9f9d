package app.game;

/**
 * Repeats one direction on every step.
 */
public final class SingleChildNode extends VariantSet {

    public SingleChildNode(byte kind, Direction direction) {
        super(kind, (byte) 0, direction);
    }
}
