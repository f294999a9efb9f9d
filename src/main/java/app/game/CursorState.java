package app.game;

public final class CursorState {
    public byte mode;
    public short offsetX;
    public short offsetY;
    public byte flags;
    public byte level;
    public byte lastSlot;
    public byte lastIndex;
    // The contest steps set status, stage and steering and the contest screen reads bannerIndex; the tree ties them to no other field.
    public byte status;
    public byte stage;
    public short steering;
    public byte bannerIndex;

    /**
     * Defaults: mode 4 and zeros elsewhere; lastSlot and lastIndex start at -1, below any index.
     */
    public CursorState() {
        this.mode = 4;
        this.offsetX = 0;
        this.offsetY = 0;
        this.flags = 0;
        this.level = 0;
        this.lastSlot = -1;
        this.lastIndex = -1;
    }
}
