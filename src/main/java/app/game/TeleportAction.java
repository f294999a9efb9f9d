package app.game;

// Tile action that posts a message, moves the item id from the source to the target view and may queue a mode switch
public final class TeleportAction extends Tile implements EntitySpawnCallback {
    public final short targetId;

    public TeleportAction(short targetId) {
        this.targetId = targetId;
    }

    @Override
    public final byte getKind() {
        return (byte) 99;
    }

    @Override
    public final void spawnEntity(Context4 source, Context4 target, boolean isHit, boolean isCritical,
            short effect, boolean isBlock, Board board, Combatant combatant) {
        short itemId = targetId;
        // getOrCreate means even an unregistered id yields an item whose name appears in the
        // message.
        Item item = ItemRegistry.INSTANCE.getOrCreate(itemId);
        board.postMessage(Strings2.format(TextCategory.MESSAGES, 14,
                board.texts.pairMessageId(1111, target, source), new String[] {target.getDisplayName(), source.getDisplayName(),
                        Strings2.lookup(item.nameIndex)}));
        // The message is always posted; the sprite changes need both the battle and the
        // scene.
        if (Game2.battle != null && Game2.gameClient.battleScreen != null) {
            Context4 sourceUnit = Game2.battle.findUnit(source.getBattleTurn());
            if (sourceUnit != null) {
                // The source's frame delay is cleared to 0 while the target's takes the item id,
                // so the id moves across.
                sourceUnit.setFrameDelay((short) 0);
                Game2.gameClient.battleScreen.hud.spriteOf(sourceUnit).refresh();
            }
            Context4 targetUnit = Game2.battle.findUnit(target.getBattleTurn());
            if (targetUnit != null) {
                targetUnit.setFrameDelay(itemId);
                Game2.gameClient.battleScreen.hud.spriteOf(targetUnit).refresh();
            }
            // Effect 361 also queues a mode switch that pulses from source to target.
            if (effect == (short) 361) {
                board.actions.add(new ModeSwitchAction((byte) 0, new PulseScreen(source).withTarget(target)));
            }
        }
    }
}
