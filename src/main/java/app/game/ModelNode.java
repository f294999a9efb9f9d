package app.game;

/**
 * Holds the data for one tree node, and children nest further ModelNode instances.
 */
public final class ModelNode {
    public String label;
    public Vector3 origin;
    public Vector3 extent;
    public Quaternion ownerGroup;
    public Card[] frames;
    public ModelNode[] children;
}
