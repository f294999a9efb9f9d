package app.game;

import com.badlogic.gdx.graphics.Texture;

/**
 * A menu entry's button that shows a sprite with the entry's text: the texture is drawn at (x, y)
 * from the inner corner, and the preferred size makes room for it.
 */
public class ObservedSprite extends MenuButtonPanel {
    public final PixmapTexture sprite;
    public final int spriteX;
    public final int spriteY;

    /**
     * @param entry the menu entry; its name is the button's text
     * @param theme the entry's theme name for the button, or null for the default
     */
    public ObservedSprite(NamedComponent entry, String theme, PixmapTexture sprite, int x, int y) {
        super(entry);
        if (theme != null) {
            this.setTheme(theme);
        }
        this.sprite = sprite;
        this.spriteX = x;
        this.spriteY = y;
    }

    /** Adds an action run when the button is clicked. */
    public final void register(Runnable action) {
        this.addCallback(action);
    }

    @Override
    public int layoutWidth() {
        return this.sprite != null ? Math.max(super.layoutWidth(), this.spriteX + this.sprite.getTexture().getWidth()) : super.layoutWidth();
    }

    @Override
    public int layoutHeight() {
        return this.sprite != null ? Math.max(super.layoutHeight(), this.spriteY + this.sprite.getTexture().getHeight()) : super.layoutHeight();
    }

    @Override
    public void render(InputEvent2 gui) {
        super.render(gui);
        if (this.sprite != null && gui.batch != null) {
            Texture t = this.sprite.getTexture();
            // The GUI counts y downwards, so the texture is drawn flipped.
            gui.batch.draw(t, this.getInnerX() + this.spriteX, this.getInnerY() + this.spriteY, t.getWidth(), t.getHeight(),
                    0, 0, t.getWidth(), t.getHeight(), false, true);
        }
    }
}
