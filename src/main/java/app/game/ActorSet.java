package app.game;

import com.badlogic.gdx.graphics.Texture;

/**
 * What MatchScreen shows from the cartridge world: the leading actor, the model copied once per
 * choice (template), the camera path (trajectory: rotation in columns 0..2, position times 64 in
 * columns 3..5, one row per frame), the two leg sprites of each of the three choices, the head and
 * tail sprites (indexed by MatchScreen.SIDE_INDEX, so four each) and the backdrop texture. Which
 * entries of the world hold them the tree does not say; whoever loads them sets them, as for
 * PreviewScene.
 */
public final class ActorSet implements Releasable {
    public final GameWorld world;
    public Actor mainActor;
    public Actor template;
    public VertexTable trajectory;
    public VertexSprite[][] legSprites = new VertexSprite[3][2];
    public VertexSprite[] headSprites = new VertexSprite[4];
    public VertexSprite[] tailSprites = new VertexSprite[4];
    public Texture region;

    public ActorSet(GameWorld world) {
        this.world = world;
    }

    /** Releases the backdrop texture; the actors are released with the screen's ActorTracker. */
    @Override
    public void dispose() {
        if (this.region != null) {
            this.region.dispose();
        }
    }
}
