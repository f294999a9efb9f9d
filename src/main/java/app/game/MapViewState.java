package app.game;

/**
 * What the map view shows: mapVisible while the 2D map is on screen and mode the view mode (7 shows
 * dark maps without the vision mask). transitionDone is set when a screen transition into the map
 * has finished; MapScreen then ends it once (endTransition) and resumes the music.
 */
public final class MapViewState {
    public boolean mapVisible = true;
    public int mode;
    public boolean transitionDone;

    public final boolean isTransitionDone() {
        return this.transitionDone;
    }

    public final void endTransition() {
        this.transitionDone = false;
    }
}
