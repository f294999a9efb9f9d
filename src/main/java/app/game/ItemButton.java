package app.game;

public final class ItemButton extends ItemInfo {
    public TextureHolder target;

    /**
     * Constructs new object.
     *
     * @param title button title.
     * @param viewFlags button flags.
     */
    public ItemButton(String title, String viewFlags, TextureHolder target) {
        super(title, viewFlags);
        // These are set after the super call, so they override whatever ItemInfo's constructor
        // assigned.
        this.padding = 12;
        this.maxWidth = 0;
        this.minWidth = 1;
        this.target = target;
    }
}
