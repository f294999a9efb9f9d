/*
 * Runnable that takes down a screen actor: it empties the actor and its scroll pane, removes it
 * from the component held by the owning task, then disposes it.
 */
package app.game;

public final class ScreenRemoveTask implements Runnable {
    public final Actor2 screen;
    public final ScrollPane callback;
    public final SettingsMotdTask owner;

    public ScreenRemoveTask(SettingsMotdTask task, Actor2 screenActor, ScrollPane scrollPane) {
        this.owner = task;
        this.screen = screenActor;
        this.callback = scrollPane;
    }

    @Override
    public final void run() {
        this.screen.clearChildren();
        // Content is cleared before removal and disposal so the pane no longer holds anything when
        // the screen is disposed.
        this.callback.setContent(null);
        this.owner.owner.removeComponent(this.screen);
        this.screen.dispose();
    }
}
