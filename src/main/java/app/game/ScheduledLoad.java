/*
 * A menu-button sprite that registers itself as its own Runnable at construction; running it opens
 * menu slot slotIndex for its button, passing itself and true.
 */
package app.game;

public final class ScheduledLoad extends ObservedSprite implements Runnable {
    public final MenuManager menu;
    public final int slotIndex;
    public final MenuButton context;

    public ScheduledLoad(final MenuButton context, final MenuManager menu, final int slotIndex, final PixmapTexture pixmapTexture, final int x, final int y) {
        super(context, context.getLabel(), pixmapTexture, x, y);
        this.context = context;
        this.menu = menu;
        this.slotIndex = slotIndex;
        this.register(this);
    }

    @Override
    public final void run() {
        this.menu.openMenu(this.slotIndex, this.context, this, true);
    }
}
