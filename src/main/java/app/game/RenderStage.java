package app.game;

/**
 * Base for a render step that draws into a FlippedBatch and reports through isDone whether it has
 * finished.
 */
public abstract class RenderStage
{
    public abstract boolean isDone();

    public abstract void render( FlippedBatch spritebatch, int i, int j, int k );
}
