/*
 * Holds a version, a kind, RewardDescriber options and either a numeric index or a text; each
 * constructor fills one of the two and leaves the other unset.
 */
package app.game;

public final class RegisterPacket {
    public final byte version;
    public final int index;
    public String text;
    public final byte kind;
    public final RewardDescriber[] options;

    public RegisterPacket(byte version, int index, byte kind, RewardDescriber[] options) {
        this.version = version;
        this.index = index;
        this.text = "";
        this.kind = kind;
        this.options = options;
    }

    /**
     * Here index -1 marks the text form, while the index constructor sets text to "" instead.
     */
    public RegisterPacket(byte version, String text, byte kind, RewardDescriber[] options) {
        this.version = version;
        this.index = -1;
        this.text = text;
        this.kind = kind;
        this.options = options;
    }
}
