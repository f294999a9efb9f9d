package app.game;

/**
 * The content of a p element.
 */
public final class ParagraphBlock extends EntityList {
    public ParagraphBlock(StyleNode style) {
        super(style);
    }
}
