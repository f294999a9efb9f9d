package app.game;

/** One entry of a GlyphTable segment: its text bank and its lines of text ids (UiRequest titles). */
public final class Entity2 {
    public byte id;
    public short[][] table;
}
