package app.game;

/**
 * The content of an a element and the href it points to.
 */
public final class NamedCommand extends EntityList {
    public final String href;

    public NamedCommand(StyleNode style, String href) {
        super(style);
        this.href = href;
    }
}
