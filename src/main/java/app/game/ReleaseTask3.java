package app.game;

public final class ReleaseTask3 implements Runnable {

    public final Console owner;
    public final GameMenu view;

    public ReleaseTask3(GameMenu view, Console owner) {
        this.view = view;
        this.owner = owner;
    }

    /**
     * The menu is removed and disposed before the support page opens.
     */
    @Override
    public final void run() {
        owner.removeComponent(this.view);
        this.view.dispose();
        Game2.openSupportPage();
    }
}
