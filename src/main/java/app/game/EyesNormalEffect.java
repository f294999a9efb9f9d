/*
 * Chat command /em_normal that sends an eyes-slot request with arguments 0, -1 and true.
 */
package app.game;

public final class EyesNormalEffect extends CommandHandler {
    public EyesNormalEffect() {
        super("/em_normal");
    }

    @Override
    public final void execute(String[] args) {
        Game2.session.sendRequest(BodySlot.EYES.index, 0, (short) -1, true);
    }
}
