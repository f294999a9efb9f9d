/*
 * Holds public arrays and references with no behaviour; callers set and read the fields directly.
 */
package app.game;

public final class EntityArrays {

    public Object[] slots;
    public RectBounds context;
    public DecoderTables manager;
    public Object[] attributes;
    public Object[] handles;

    public Strategy[] animations;
    public Strategy2[] sounds;
    public Sentinel[] effects;
}
