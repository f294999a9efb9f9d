package app.game;

import com.badlogic.gdx.graphics.Texture;

/**
 * What ModelPreviewScreen shows from a model archive: the background and the platform, the actors
 * in front of and behind the choices, one model per choice (parts, copied by SceneInitTask) and
 * the texture of the marker and the glow. Which entries of the archive hold them the tree does not
 * say; whoever loads the archive sets them, as for EffectModelFactory.
 */
public final class PreviewScene implements Releasable {
    public final PendingState2 archive;
    public Actor background;
    public Actor platform;
    public Actor frontActor;
    public Actor backActor;
    public EffectModelFactory[] parts = new EffectModelFactory[0];
    public Texture texture;

    public PreviewScene(PendingState2 archive) {
        this.archive = archive;
    }

    /** Releases the texture; the actors are released with the screen's ActorTracker. */
    @Override
    public void dispose() {
        if (this.texture != null) {
            this.texture.dispose();
        }
    }
}
