package app.game;

// Shows a newly created menu at the panel's cancel button
public final class ResultNotifier2 implements Runnable {
    public final HudPanel holder;

    public ResultNotifier2(HudPanel holder) {
        this.holder = holder;
    }

    /**
     * Each run creates a new menu, anchored to the holder's cancel button.
     */
    @Override
    public final void run() {
        // Open menu
        MenuManager2.showAtDefault(HudManager.instance.createMenu(), holder.cancelButton);
    }
}
