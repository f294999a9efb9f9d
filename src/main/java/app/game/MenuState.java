package app.game;

/**
 * Where a menu stands: id is the menu's own entry and activeId the entry open now (the login
 * screen's title menu: the login window is entry 1 while it is open).
 */
public final class MenuState {
   public final int id;
   public int activeId;

   public MenuState(int id) {
      this.id = activeId = id;
   }
}
