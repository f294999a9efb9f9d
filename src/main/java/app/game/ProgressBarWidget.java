package app.game;

/** A progress bar of a widget that hands its events on to that widget. */
public final class ProgressBarWidget extends ProgressBar2 {
    public final Widget owner;

    public ProgressBarWidget(Widget owner) {
        this.owner = owner;
    }

    public final void setValue(float progress) {
        this.setProgress(progress);
    }

    public final void applyPrefSize(int width, int height) {
        this.setPrefSize(width, height);
    }

    public final void reloadStyle() {
        this.refreshStyle();
    }

    @Override
    public final boolean handleEvent(InputEvent event) {
        return this.owner.handleEvent(event);
    }
}
