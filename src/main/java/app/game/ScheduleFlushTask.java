/*
 * For each scheduled slot, passes monsters that have a model and are not fateful encounters to the
 * HUD filter window. When no window exists, toggleFilter is called with the monster instead.
 */
package app.game;

public final class ScheduleFlushTask implements Runnable {
    public final DebugMenuBuilder2 scheduler;

    public ScheduleFlushTask(DebugMenuBuilder2 owner) {
        this.scheduler = owner;
    }

    @Override
    public final void run() {
        for (MonsterSlot mSlot : this.scheduler.items) {
            GameState monster = mSlot.getMonster();
            // A missing monster or model, or a fateful encounter, skips the slot.
            if (monster != null && monster.model != null && !monster.model.isFatefulEncounter()) {
                HudManager userWindow = Console.instance.hud;
                MailWindow window = userWindow.filterWindow;
                if (window == null) {
                    userWindow.toggleFilter(monster, true, true);
                } else {
                    window.addRecipient(monster);
                }
            }
        }
    }
}
