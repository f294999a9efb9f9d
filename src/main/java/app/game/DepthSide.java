package app.game;

/**
 * Side of a plane that a point lies on.
 */
public enum DepthSide {
    /**
     * Declaration order fixes ordinal(): OnPlane 0, Back 1, Front 2.
     */
    OnPlane, Back, Front;

}
