package app.game;

/**
 * Holds the data for one tree node, and children nest further TreeNode2 instances.
 */
public final class TreeNode2 {
    public String label;
    public Vector3 origin;
    public Vector3 extent;
    public Quaternion ownerGroup;
    public Card[] frames;
    public TreeNode2[] children;
}
