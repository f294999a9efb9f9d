package app.game;

public final class EventDispatchTask implements Runnable {
    public final ItemSlot11 s;
    public final RentalWindow l;

    public EventDispatchTask(RentalWindow l, ItemSlot11 s) {
        this.l = l;
        this.s = s;
    }

    @Override
    public void run() {
        HudManager.instance.openWindow(s, l);
    }
}
