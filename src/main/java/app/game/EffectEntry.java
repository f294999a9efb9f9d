package app.game;

/**
 * One key of a texture pattern track: from frame id on, the texture kind and the palette value
 * (indices into the pattern file's texture and palette names).
 */
public final class EffectEntry {
    public short id;
    public byte kind;
    public byte value;
}
