package app.game;

public final class AnimatedGauge extends Widget {

    public AnimatedSprite filledRow;
    public AnimatedSprite emptyRow;
    public AnimatedSprite cursorRow;
    public int maxLevel;
    public int shownLevel;
    public int targetLevel;
    public long lastStepTime;
    public byte mode;
    public short upValue;
    public short downValue;

    public AnimatedGauge() {
        this(0);
    }

    public AnimatedGauge(int max) {
        this.filledRow = new AnimatedSprite(this);
        this.emptyRow = new AnimatedSprite(this);
        this.cursorRow = new AnimatedSprite(this);
        this.shownLevel = 0;
        this.targetLevel = 0;
        this.lastStepTime = 0;
        this.mode = 0;
        this.upValue = 0;
        this.downValue = 0;
        this.maxLevel = max;
        SpriteAtlas frame = SpriteAtlas.EMPTY;
        this.filledRow.setFrames(frame.getHudTile(1));
        this.emptyRow.setFrames(frame.getHudTile(3));
        this.cursorRow.setFrames(frame.getHudTile(4));
        this.filledRow.setSize(16, 16);
        this.emptyRow.setSize(16, 16);
        this.cursorRow.setSize(16, 16);
        return;
    }

    /**
     * Sets mode to 1, which render passes to the sound player. Returns this so calls can be
     * chained.
     */
    public final AnimatedGauge setValues(short up, short down) {
        this.mode = 1;
        this.upValue = up;
        this.downValue = down;
        return this;
    }

    @Override
    public final void render(InputEvent2 screen) {
        super.render(screen);

        // Step the shown level toward the target, one unit every 250 ms.
        if (this.targetLevel != this.shownLevel) {
            long now = FrameClock.frameTime;

            // lastStepTime advances in fixed 250 ms steps rather than jumping to now, so a long
            // gap catches up several steps in one frame. Starting from 0 with now at 1000, three
            // steps run. While idle it is kept one step behind the frame time, so a change steps once.
            while ((this.lastStepTime + 250L < now) && (this.targetLevel != this.shownLevel)) {
                // A rising level uses upValue and a falling one uses downValue; zero or negative
                // plays no sound.
                short sound = this.targetLevel > this.shownLevel ? this.upValue : this.downValue;
                if (sound > 0) {
                    Game2.soundPlayer.play(this.mode, sound);
                }

                this.shownLevel += (this.targetLevel > this.shownLevel) ? 1 : -1;
                this.lastStepTime += 250L;
            }
        } else {
            this.lastStepTime = FrameClock.frameTime - 250L;
        }

        int i = 0;
        // Draws max(shownLevel, maxLevel) slots when the level is not negative, and none here when
        // it is.
        while (i < this.shownLevel || (i < this.maxLevel && this.shownLevel >= 0)) {
            int col = i * 16;
            int row = 0;

            // Eight slots fit per row, so slot 9 lands at x 16 on row y 16. Slots past 15 keep
            // extending that second row.
            if (i > 7) {
                col -= 128;
                row = 16;
            }

            if (i < this.shownLevel) {
                this.filledRow.positionAt(col, row);
                this.filledRow.drawAnimated();
            } else {
                this.cursorRow.positionAt(col, row);
                this.cursorRow.drawAnimated();
            }

            i++;
        }

        // A negative level is drawn as that many empty slots.
        int empty = 0 - this.shownLevel;
        int j = 0;
        while (j < empty) {
            int col = j * 16;
            int row = 0;

            // Empty slots wrap after seven, so slot 7 starts the second row at x 0.
            if (j > 6) {
                col -= 112;
                row = 16;
            }

            this.emptyRow.positionAt(col, row);
            this.emptyRow.drawAnimated();

            j++;
        }

        return;
    }
}
