package f;

/** One entry of an avatar slot's picker: its label, sprite value, colour and item key. */
public final class OptionItem {
    public final String label;
    public final short value;
    public byte colorId = -1;
    public int id;
    public boolean flagged;

    public OptionItem(String label, short value) {
        this.label = label;
        this.value = value;
    }

    public OptionItem(String label, short value, byte colorId) {
        this(label, value);
        this.colorId = colorId;
    }

    public OptionItem(String label, short value, short id, byte colorId) {
        this(label, value, colorId);
        this.id = id;
    }

    @Override
    public String toString() {
        return this.label;
    }
}
