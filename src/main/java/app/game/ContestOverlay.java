package app.game;

/**
 * One entry's row of the contest screen (ContestScreen): a background with the entry's name,
 * score, banner, stat gauge, next-turn hint, sparkle, level meter and love meter. The widgets sit
 * on the screen itself, which places them over the background; level is the row's place.
 */
public final class ContestOverlay {
    public final ContestScreen owner;
    public final byte index;
    /** The row's place from the top; the entry's own until the first data arrives. */
    public byte level;
    public final Widget background = new Widget();
    public final TextLabel2 nameLabel = new TextLabel2();
    public final TextLabel2 scoreLabel = new TextLabel2();
    public final TextLabel2 hintLabel = new TextLabel2();
    public final IconView portrait;
    public final AnimatedGauge button = new AnimatedGauge(5);
    public final SparkleScreen2 frame = new SparkleScreen2();
    public final TimedAnimationView meter = new TimedAnimationView();
    public final LoveMeter loveMeter = new LoveMeter();

    public ContestOverlay(ContestScreen owner, byte index) {
        this.owner = owner;
        this.index = index;
        this.level = index;
        // Banner tiles are 16 x 16.
        this.portrait = new IconView(owner, 16, 16);
        for (Widget widget : this.widgets()) {
            owner.addWidget(widget);
        }
    }

    private Widget[] widgets() {
        return new Widget[]{this.background, this.nameLabel, this.scoreLabel, this.hintLabel, this.portrait,
                this.button, this.frame, this.meter, this.loveMeter};
    }

    /** An active row takes input; an inactive one is shown but ignores it. */
    public final void setActive(boolean active) {
        for (Widget widget : this.widgets()) {
            widget.setEnabled(active);
        }
    }
}
