package app.game;

/**
 * A block container: the body, a div or a heading (h0 to h6).
 */
public final class DivBlock extends EntityList {
    public DivBlock(StyleNode style) {
        super(style);
    }
}
