package app.game;

/**
 * Holds one of two shapes, chosen by the constructor. One shape has entries and raw bytes with
 * type 0 and no header. The other has a header and a type, with both arrays null.
 */
public final class SectionData {
    public TournamentFormat[] entries;
    public byte[] raw;
    public byte type;
    public ChatItem header;

    public SectionData(TournamentFormat[] display, byte[] colors) {
        this.header = null;
        this.type = (byte) 0;
        this.entries = display;
        this.raw = colors;
    }

    public SectionData(ChatItem header, byte type) {
        this.entries = null;
        this.raw = null;
        this.header = header;
        this.type = type;
    }
}
