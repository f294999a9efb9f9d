/*
 * Console command named spawnbots that tries to place a bot on each cell of a 10 by 10 block
 * around the primary unit's position. Each bot gets a random id and a randomly filled PackedState
 * look, and is passed to upsertUnit with the name Bot. This happens only where createTile returns
 * a piece that is not alive.
 */
package app.game;

public final class SpawnBotsCommand extends CommandHandler {

    public SpawnBotsCommand() {
        super("spawnbots");
    }

    @Override
    public final void execute(String[] args) {
        // i and j run from -5 to 4, so the block reaches one cell further on the negative side and
        // holds 100 cells, including the primary unit's own cell.
        for (int i = -5; i < 5; i++) {
            for (int j = -5; j < 5; j++) {
                int uID = RandomUtil.nextInt(1000000000);
                byte subID = (byte) RandomUtil.nextInt(1);
                PackedState look = new PackedState();
                look.kind0 = (byte) RandomUtil.nextIntInRange(0, 4);
                // Value ranges follow each body slot's option count. Facial hair, back and gloves
                // have a lower bound of -1 and so can also draw -1; hair, top, footwear and
                // leggings start at 0.
                look.value0 = (byte) RandomUtil.nextIntInRange(0, BodySlot.HAIR.options.size - 1);
                look.kind1 = (byte) RandomUtil.nextIntInRange(0, 47);
                look.value1 = (byte) RandomUtil.nextIntInRange(2, 2);
                look.kind2 = (byte) RandomUtil.nextIntInRange(0, 47);
                look.value2 = (byte) RandomUtil.nextIntInRange(-1, BodySlot.FACIAL_HAIR.options.size - 1);
                look.kind3 = (byte) RandomUtil.nextIntInRange(0, 47);
                look.value3 = (byte) RandomUtil.nextIntInRange(-1, BodySlot.BACK.options.size - 1);
                look.kind4 = (byte) RandomUtil.nextIntInRange(0, 47);
                look.value4 = (byte) RandomUtil.nextIntInRange(0, BodySlot.TOP.options.size - 1);
                look.kind5 = (byte) RandomUtil.nextIntInRange(0, 47);
                look.value5 = (byte) RandomUtil.nextIntInRange(-1, BodySlot.GLOVES.options.size - 1);
                look.kind6 = (byte) RandomUtil.nextIntInRange(0, 47);
                look.value6 = (byte) RandomUtil.nextIntInRange(0, BodySlot.FOOTWEAR.options.size - 1);
                look.kind7 = (byte) RandomUtil.nextIntInRange(0, 47);
                look.value7 = (byte) RandomUtil.nextIntInRange(0, BodySlot.LEGGINGS.options.size - 1);
                look.kind8 = (byte) RandomUtil.nextIntInRange(0, 47);
                look.extra = 0;

                // The primary entry is read again for every cell. Its info supplies the type,
                // group and variant for the tile lookup and also the base position.
                ActiveEntry def = Game2.unitRegistry.primary;

                EntityInfo pos = def.info.clone();

                BoardPiece playerPiece = Game2.unitRegistry.getBufferAt(def.info.typeId, def.info.groupId, def.info.variant).createTile((short) (pos.offsetX + i), (short) (pos.offsetY + j), (short) 0);

                // pos is moved by the same (i, j) offset as the tile lookup before it is handed to
                // upsertUnit.
                pos.set(false, (short) (pos.offsetX + i), (short) (pos.offsetY + j), pos.rotation, (byte) 0);

                // A null piece or a live one skips the cell, so no bot is spawned there.
                if (playerPiece != null && !playerPiece.isAlive()) {
                    Game2.unitRegistry.upsertUnit(uID,
                            subID,
                            look,
                            new PackedRef[0],
                            "Bot",
                            (byte) 0,
                            pos,
                            (byte) 0,
                            Mode.NORMAL, // bots take the plain mode
                            (byte) -1,
                            (short) -1,
                            (short) 0,
                            (byte) 0,
                            0,
                            "BOT");
                }
            }
        }

    }
}
