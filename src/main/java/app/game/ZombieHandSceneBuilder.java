/*
 * Builds the zombie-hand spawn scene. One group holds three timed sprites and a named node.
 * isEnemy() chooses the enemy or the friendly node name, and the two branches differ only in that
 * name. The layers are then bound to the shared load context and registered.
 */
package app.game;

// Builds the visual scene for zombie hand spawning, with variants for enemy and friendly modes
public final class ZombieHandSceneBuilder extends Effect {
    public ZombieHandSceneBuilder(Context4 unit) {
        super(unit);
    }

    @Override
    public final boolean isLockedOut(boolean enabled) {
        // The enabled argument is ignored; this effect is never reported as locked out.
        return false;
    }

    @Override
    public final Effect build() {
        // The sprites and timings are repeated in both branches, so a change to one branch has to
        // be made in the other as well.
        if (isEnemy()) {
            layers = LayerBuilder.create()
                    .beginGroup()
                        .add(sprite((byte) 2, (short) 1460, 1, 14, 400.0F, 0.5F, scale))
                        .add(sprite((byte) 2, (short) 1416, 2, 14, 700.0F, 1.0F, scale))
                        .add(sprite((byte) 2, (short) 1405, 2, 14, 3800.0F, 0.75F, scale))
                        .attach(named("spawn_zombie_hands_enemy"))
                    .endGroup();
        } else {
            layers = LayerBuilder.create()
                    .beginGroup()
                        .add(sprite((byte) 2, (short) 1460, 1, 14, 400.0F, 0.5F, scale))
                        .add(sprite((byte) 2, (short) 1416, 2, 14, 700.0F, 1.0F, scale))
                        .add(sprite((byte) 2, (short) 1405, 2, 14, 3800.0F, 0.75F, scale))
                        .attach(named("spawn_zombie_hands_friendly"))
                    .endGroup();
        }
        // Binding and registering are shared by both branches, and build returns this.
        layers.bind(GameLoadTask.context);
        GameLoadTask.register(this.layers);
        return this;
    }
}
