package app.game;

/** Puts a class-info reply's entries into the staff player window's class list on the UI thread. */
public final class ChannelListTask implements Runnable {
    public final ChannelPanel panel;
    public final ItemEntry3[] classes;
    public final int mode;

    public ChannelListTask(ChannelPanel panel, ItemEntry3[] classes, int mode) {
        this.panel = panel;
        this.classes = classes;
        this.mode = mode;
    }

    @Override
    public final void run() {
        this.panel.setClasses(this.classes, this.mode);
    }
}
