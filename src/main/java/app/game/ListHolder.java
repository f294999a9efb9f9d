package app.game;

/**
 * The keyframes one animation holds for one node (data): translations (first), rotations
 * (second) and scales (third), each a list of Keyframe or null.
 */
public final class ListHolder {
   public SceneNode data;
   public ObjectList first;
   public ObjectList second;
   public ObjectList third;
}
