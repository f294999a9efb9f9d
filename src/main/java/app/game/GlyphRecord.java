package app.game;

/**
 * A link from one map edge to a neighbouring map: the side it sits on, the neighbour's
 * type/group/variant key and the offset along that edge where the neighbour starts.
 */
public final class GlyphRecord {
    public Move region;
    public byte xOffset;
    public byte yOffset;
    public byte xAdvance;
    public int id;
}
