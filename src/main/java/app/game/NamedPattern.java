package app.game;

// Frame sequence with a title.
public final class NamedPattern extends PlaybackFrames {
    public String title;

    public NamedPattern(final String title, final Quad[] frames) {
        // Every named pattern uses a fixed frame time of 0.05.
        super(0.05f, frames);
        this.title = title;
    }
}
