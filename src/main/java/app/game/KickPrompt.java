package app.game;

/** A prompt about a player, shown in its dialog; KickPlayerTask answers it with 1 and closes the dialog. */
public class KickPrompt {
    public final Definition player;
    public final Actor2 dialog;

    public KickPrompt(Definition player, Actor2 dialog) {
        this.player = player;
        this.dialog = dialog;
    }
}
