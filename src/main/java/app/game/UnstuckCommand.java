/*
 * Handles /unstuck by unlocking input, clearing both screen fade layers, sending the command as
 * chat and queuing Direction.NONE.
 */
package app.game;

public final class UnstuckCommand extends CommandHandler {
    public UnstuckCommand() {
        super("/unstuck");
    }

    @Override
    public final void execute(final String[] args) {
        Game2.session.inputLocked = false;
        ColorQuadBatch.INSTANCE.applyFade(500, true);
        ColorQuadBatch batch = ColorQuadBatch.INSTANCE;
        // Black fades from the higher of both current levels down to 0 over 500, while white drops
        // to 0 at once.
        int max = Math.max(batch.blackLayer.currentLevel, batch.whiteLayer.currentLevel);
        batch.blackLayer.fadeTo(max, 0, 500);
        batch.whiteLayer.currentLevel = 0;
        batch.whiteLayer.targetLevel = 0;
        Game2.session.sendChatMessage(MessageType2.NORMAL, "/unstuck", "", false);
        GestureTracker.INSTANCE.enqueue(Direction.NONE);
    }
}
