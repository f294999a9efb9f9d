package app.game;

import java.util.ArrayList;

public final class ShapeData
{

    /**
     * New shapes start visible, unselected, unlocked and not hidden. Offset and tint always hold
     * three floats.
     */
    public ShapeData()
    {
        selected = false;
        locked = false;
        hidden = false;
        visible = true;
        frames = new ArrayList();
        events = new ArrayList();
        Config.identityMatrix();
        offset = new float[3];
        Config.identityMatrix();
    }

    public boolean visible;
    public boolean hidden;
    public boolean locked;
    public boolean selected;
    public String label;
    public float offset[];
    public float pivotX;
    public ArrayList events;
    public ArrayList frames;
    public final float tint[] = new float[3];
    public float opacity;
    public float[] scale;
    public String name;
    /** Translation divided by the model's scale, as read. */
    public float translateX;
    public float translateY;
    public float translateZ;
    public final float[] translation = new float[3];
    public boolean hasRotation;
    public boolean hasScale;
    /** The node's local transform (translation x rotation x scale), column-major. */
    public float[] matrix = Config.identityMatrix();
    /** The matrix stack slot the render commands keep this node's matrix in, or -1. */
    public int stackIndex = -1;
}
