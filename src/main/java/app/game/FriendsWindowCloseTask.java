package app.game;

/**
 * The friends window's (SocialWindow's) close callback: calls the HUD's toggleFriends, which removes the open window.
 */
public final class FriendsWindowCloseTask implements Runnable {
    public final HudManager target;

    public FriendsWindowCloseTask(HudManager target) {
        this.target = target;
    }

    @Override
    public final void run() {
        this.target.toggleFriends();
    }
}
