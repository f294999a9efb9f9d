/*
 * Builds three timed sprites plus one named sprite chosen by side, registers the tree with the
 * game loader and never reports itself locked out.
 */
package app.game;

public final class SpawnScytheEffect extends Effect {
    public SpawnScytheEffect(Context4 unit) {
        super(unit);
    }

    @Override
    public final boolean isLockedOut(boolean enabled) {
        return false;
    }

    @Override
    public final Effect build() {
        // When isFriendly is true the attached key is spawn_scythe_enemy, otherwise
        // spawn_scythe_friendly; the sprites at offsets 0, 500 and 1000 are the same on both
        // sides.
        if (this.isFriendly()) {
            layers = LayerBuilder.create().open()
                    .add(this.sprite((byte)2, (short)1665, 1, 14, 0.0F, 1.0F, this.context))
                    .add(this.sprite((byte)2, (short)1877, 1, 14, 500.0F, 1.0F, this.context))
                    .add(this.sprite((byte)2, (short)1491, 1, 14, 1000.0F, 1.0F, this.context)).attach(this.spriteFor("spawn_scythe_enemy")).close();
        } else {
            layers = LayerBuilder.create().open()
                    .add(this.sprite((byte)2, (short)1665, 1, 14, 0.0F, 1.0F, this.context))
                    .add(this.sprite((byte)2, (short)1877, 1, 14, 500.0F, 1.0F, this.context))
                    .add(this.sprite((byte)2, (short)1491, 1, 14, 1000.0F, 1.0F, this.context)).attach(this.spriteFor("spawn_scythe_friendly")).close();
        }

        layers.setTarget(GameLoadTask.TARGET);
        GameLoadTask.setEffect(layers);
        return this;
    }
}
