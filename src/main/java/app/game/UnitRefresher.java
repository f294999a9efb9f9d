package app.game;

public final class UnitRefresher implements Runnable {
    public final IconRenderTask world;

    public UnitRefresher(final IconRenderTask world) {
        this.world = world;
    }

    @Override
    public final void run() {
        for (final MonsterSlot slot : this.world.owner.items) {
            // Only the monsters the dialog listed (not locked) have their id sent; each such slot
            // requests focus in turn.
            if (slot.getMonster() != null && !slot.getMonster().isLocked()) {
                Game2.session.outbox.enqueue(new IntChunk(slot.getMonster().id));
                FocusManager.requestFocus(slot);
            }
        }
    }
}
