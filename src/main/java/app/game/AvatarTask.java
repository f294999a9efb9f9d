package app.game;

/**
 * One entry of the wardrobe's part picker (LayoutTask): puts its part on the preview through
 * EntityRefresher, which then closes the picker.
 */
public final class AvatarTask implements Runnable {
    public final AvatarPartSprite sprite;
    public final WardrobeScreen screen;
    public final DismissCallback callback;

    public AvatarTask(AvatarPartSprite sprite, WardrobeScreen screen, DismissCallback callback) {
        this.sprite = sprite;
        this.screen = screen;
        this.callback = callback;
    }

    @Override
    public final void run() {
        new EntityRefresher(this, this.screen, this.callback).run();
    }
}
