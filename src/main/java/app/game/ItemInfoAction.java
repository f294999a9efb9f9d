package app.game;

/**
 * The slot menu's held-item entry: takes the held item from each chosen monster that holds one,
 * with the request the party menu's entry of the same text sends.
 */
public final class ItemInfoAction implements Runnable {
    public final DebugMenuBuilder2 owner;

    public ItemInfoAction(DebugMenuBuilder2 owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        for (MonsterSlot slot : this.owner.items) {
            GameState monster = slot.getMonster();
            if (monster != null && monster.model != null && monster.model.speed > 0) {
                Game2.session.outbox.send(new OutgoingMessage(monster.id, (short) -1, monster.model.species));
            }
        }
    }
}
