package app.game;

/**
 * The 3D actors shown over one map (game): subclasses add their actors, move them in update and
 * may recolour them in applyPalette; render draws every actor in the pass.
 */
public abstract class SpriteLayer {

    public final AbstractMapView game;
    public final ObjectList sprites = new ObjectList();

    public SpriteLayer(AbstractMapView game) {
        this.game = game;
    }

    /** The id of the map this layer belongs to. */
    public final short getTickRate() {
        return this.game.getId();
    }

    public final short getBoardId() {
        return getTickRate();
    }

    public final void addSprite(Actor actor) {
        this.sprites.add(actor);
    }

    /** The layer has nothing of its own to advance; subclasses move their actors here. */
    public void update(float delta) {
    }

    public void applyPalette(short[] palette) {
    }

    public void render(PlaceholderHandler pass, Renderer renderer, Camera3D camera) {
        ObjectList list = this.sprites;
        for (int i = 0; i < list.size; i++) {
            renderer.render((Actor) list.get(i), pass);
        }
    }

    public void dispose() {
        this.sprites.clear();
    }
}
