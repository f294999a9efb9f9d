/*
 * When neither the broker nor the filter window is open, queues an empty packet. It then refreshes
 * the console and schedules a HUD refresh on the loader. The hud is read again after the refresh,
 * so the scheduled task gets the current HudManager.
 */
package app.game;

public final class PcFrameCloseTask implements Runnable {

    public final PcFrame owner;

    public PcFrameCloseTask(PcFrame owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {

        final HudManager hud;
        if ((hud = Console.instance.hud).brokerWindow == null && hud.filterWindow == null) {
            Game2.session.outbox.enqueue(new EmptyPacket3());
        }

        Console.instance.refresh();
        final HudManager refreshed = Console.instance.hud;
        GameContext2.loader.schedule(new HudRefreshTask(refreshed, false));
    }

}
