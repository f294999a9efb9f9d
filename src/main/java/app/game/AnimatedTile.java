/*
 * Cycles a tile's appearance through a list of frames driven by the shared static animationClock,
 * read in the same millisecond units as the per-frame durations. currentFrame reduces the clock
 * modulo the total duration and walks the durations to find the frame covering that point. The
 * region and offset getters all delegate to it, so they change together as the clock advances.
 * Merge and item data are created lazily on first request and then reused.
 */
package app.game;

public final class AnimatedTile implements Placeable {
    public static long animationClock = 0;
    public static final long startTime = System.currentTimeMillis();
    public static int tileCount;
    public ItemList collisionData;
    public ProfileData[] frames;
    public int[] frameDurations;
    public int id;
    public MapMerger renderData;
    public int totalDuration;

    public AnimatedTile(float interval, ObjectList frameList) {
        this.frames = new ProfileData[frameList.size];
        // Seconds are converted to whole milliseconds and truncated, so an interval of 0.25 with 4
        // frames gives 250 ms per frame and a 1000 ms cycle.
        this.totalDuration = frameList.size * (int) (interval * 1000.0f);
        this.frameDurations = new int[frameList.size];
        for (int i = 0; i < frameList.size; i++) {
            this.frames[i] = (ProfileData) frameList.get(i);
            this.frameDurations[i] = (int) (interval * 1000.0f);
        }
    }

    public AnimatedTile(IntList durations, ObjectList frameList) {
        this.frames = new ProfileData[frameList.size];
        this.frameDurations = durations.toArray();
        this.totalDuration = 0;
        // The loop runs over durations, so how many frames are filled follows durations.size while
        // the array length follows frameList.size.
        for (int i = 0; i < durations.size; i++) {
            this.frames[i] = (ProfileData) frameList.get(i);
            this.totalDuration += durations.get(i);
        }
    }

    @Override // app.game.Placeable
    public int getId() {
        return this.id;
    }

    public ProfileData currentFrame() {
        ProfileData[] frameArray = this.frames;
        // A totalDuration of zero makes this modulo throw ArithmeticException. With durations 100
        // and 100, a clock of 150 skips frame 0 leaving 50 and returns frame 1, while a clock of
        // exactly 100 still returns frame 0 because the test is <=.
        int i = (int) (animationClock % this.totalDuration);
        int i2 = 0;
        while (true) {
            int[] durations = this.frameDurations;
            if (i2 >= durations.length) {
                throw new GameRuntimeException("Could not determine current animation frame in AnimatedTiledMapTile.  This should never happen.");
            } else if (i <= durations[i2]) {
                return frameArray[i2];
            } else {
                i -= durations[i2];
                i2++;
            }
        }
    }

    @Override // app.game.Placeable
    public TextureRegion getRegion() {
        return currentFrame().owner;
    }

    @Override // app.game.Placeable
    public float getOffsetX() {
        return currentFrame().scaleX;
    }

    @Override // app.game.Placeable
    public float getOffsetY() {
        return currentFrame().scaleY;
    }

    @Override // app.game.Placeable
    public MapMerger getMerger() {
        if (this.renderData == null) {
            this.renderData = new MapMerger();
        }
        return this.renderData;
    }

    @Override // app.game.Placeable
    public ItemList getItems() {
        if (this.collisionData == null) {
            this.collisionData = new ItemList();
        }
        return this.collisionData;
    }
}
