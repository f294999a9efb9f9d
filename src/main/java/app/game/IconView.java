package app.game;

/** A small fixed-size sprite widget placed over a slot: its badge and status icons. */
public final class IconView extends SpriteLabel {
    public final AnimatedSprite sprite = this.renderer;

    public IconView(Widget owner, int width, int height) {
        super(width, height);
    }

    public final AnimatedSprite getSprite() {
        return this.sprite;
    }

    public final void setIcon(CachedTexture... frames) {
        this.sprite.setFrames(frames);
    }

    public final void clearIcon() {
        this.sprite.clearFrames();
    }
}
