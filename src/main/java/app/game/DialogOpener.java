/*
 * When run, does nothing unless the window has a guild session and the local unit's entry in it is
 * LEADER. Otherwise it shows a confirm dialog whose string and task depend on whether the session
 * data is running.
 */
package app.game;

public final class DialogOpener implements Runnable {

  public final GuildWindow owner;

  public DialogOpener(GuildWindow window) {
    owner = window;
  }

  @Override
  public final void run() {
    PlayerGuild session = owner.session;

    if (session == null) {
      return;
    }

    if (session.getItem(Game2.unitRegistry.selfId) != ClickState.LEADER) {
      return;
    }

    if (owner.session.data.isRunning()) {
      Console.instance.show(new ConfirmDialog(Strings2.get(2732), new SessionRefreshTask(), owner));
    } else {
      Console.instance.show(new ConfirmDialog(Strings2.get(2731), new SendUpdateTask(), owner));
    }
  }
}
