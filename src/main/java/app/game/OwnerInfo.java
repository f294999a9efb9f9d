package app.game;

/**
 * What OwnerAccessCheck asks of its owner: the sprite layer (board) whose map must be loaded, and
 * whether the owner's use is enabled.
 */
public class OwnerInfo {
    public final SpriteLayer board;
    public final Toggle settings = new Toggle();

    public OwnerInfo(SpriteLayer board) {
        this.board = board;
    }
}
