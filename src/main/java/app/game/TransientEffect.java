package app.game;

public final class TransientEffect extends ListenerHolder {

    public TransientEffect(Placeable source, boolean flipX, boolean flipY) {
        // The flip is applied to a new TextureRegion built from the source's region, not to
        // source.getRegion() itself.
        TextureRegion region = new TextureRegion(source.getRegion());
        region.flip(flipX, flipY);
        setListener(region);
    }
}
