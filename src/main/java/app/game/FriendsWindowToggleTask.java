package app.game;

/** The HUD menu's entry 1649, the title of the friends window (SocialWindow): opens or closes it; the window's close callback too. */
public final class FriendsWindowToggleTask implements Runnable {
   public final HudManager target;

   public FriendsWindowToggleTask(HudManager target) {
      this.target = target;
   }

   @Override
   public final void run() {
      this.target.toggleFriends();
   }
}
