/*
 * Holds a sprite name together with its up, down and side frame lists.
 */
package app.game;

public final class SpriteSet {
    public String spriteName;
    public ObjectList upFrames;
    public ObjectList downFrames;
    public ObjectList sideFrames;
}
