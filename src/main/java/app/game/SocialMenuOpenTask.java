package app.game;

// Shows a newly created menu at the panel's cancel button
public final class SocialMenuOpenTask implements Runnable {
    public final HudPanel holder;

    public SocialMenuOpenTask(HudPanel holder) {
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
