package app.game;

/**
 * An active event as the HUD's event bar shows it (HudManager.update): kind 0 is the halloween
 * event, text its label and flags its progress in percent.
 */
public final class ChoiceOption {

    public final byte kind;
    public final String text;
    public final int flags;

    public ChoiceOption(byte kind, String text, int flags) {
        this.kind = kind;
        this.text = text;
        this.flags = flags;
    }
}
