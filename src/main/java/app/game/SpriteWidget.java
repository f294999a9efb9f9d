/*
 * Creates one actor from the world's menu data, positions it and adds it to this layer. Palette
 * updates can then make the actor play an animation.
 */
package app.game;

public final class SpriteWidget extends SpriteLayer {
    public Actor sprite;

    public SpriteWidget(BoardLayout layout) {
        super(layout);
        final PendingState2 state = Game2.cartridges.world.getMenuData();
        final SpriteBuilder builder;
        (builder = SpriteBuilder.getInstance()).getClass();
        final Actor created;
        (created = SpriteBuilder.create(state, layout.getSize() - 67 + 85, new int[] {124, 125, 126, 127})).transform.setTranslation(11.21875F, -0.25F, 3.0F);
        sprite = created;
        this.addSprite(sprite);
        // Copies the scale of tile (16,14) onto tile (16,13).
        layout.getTile(16, 13).setScale(layout.getTile(16, 14).getScale());
    }

    @Override
    public final void render(PlaceholderHandler handler, Renderer renderer, Camera3D camera) {
        super.render(handler, renderer, camera);
    }

    @Override
    public final void applyPalette(short[] values) {
        if (values.length >= 1) {
            // -32768 marks a play command whose argument follows
            if (values[0] == -32768 && values.length > 1) {
                sprite.play(values[1], false, null);
            }

        }
    }
}
