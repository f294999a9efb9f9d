/*
 * Builds a spawn layer whose name is looked up from one of two keys chosen by isEnemy. The layer
 * is filled with eleven spawn entries that differ in id and numeric arguments and all aim at
 * spawnTarget. The finished layer is then attached to the current load task and registered.
 */
package app.game;

public final class GraveyardSpawner extends Effect {
    @Override // app.game.Effect
    public boolean isLockedOut(boolean flag) {
        return false;
    }

    public GraveyardSpawner(Context4 context) {
        super(context);
    }

    @Override // app.game.Effect
    public Effect build() {
        Effect self;
        LayerBuilder builder;
        String key;
        // Both branches build the layer the same way, and only the name key differs.
        if (isEnemy()) {
            self = this;
            builder = LayerBuilder.create().begin();
            key = "spawn_graveyard_enemy";
        } else {
            self = this;
            builder = LayerBuilder.create().begin();
            key = "spawn_graveyard_friendly";
        }
        spawnLayer = builder.named(self.lookup(key)).add(spawnEntry((byte) 2, (short) 1416, 1, 14, 500.0f, 1.0f, this.spawnTarget)).add(spawnEntry((byte) 2, (short) 1850, 4, 14, 0.0f, 0.5f, this.spawnTarget)).add(spawnEntry((byte) 2, (short) 1402, 2, 14, 750.0f, 1.0f, this.spawnTarget)).add(spawnEntry((byte) 2, (short) 1402, 3, 14, 850.0f, 1.0f, this.spawnTarget)).add(spawnEntry((byte) 2, (short) 1402, 2, 14, 950.0f, 1.0f, this.spawnTarget)).add(spawnEntry((byte) 2, (short) 1402, 3, 14, 1050.0f, 1.0f, this.spawnTarget)).add(spawnEntry((byte) 2, (short) 1402, 2, 14, 1150.0f, 1.0f, this.spawnTarget)).add(spawnEntry((byte) 2, (short) 1402, 3, 14, 1250.0f, 1.0f, this.spawnTarget)).add(spawnEntry((byte) 2, (short) 1402, 2, 14, 1350.0f, 1.0f, this.spawnTarget)).add(spawnEntry((byte) 2, (short) 1376, 1, 14, 1800.0f, 1.0f, this.spawnTarget)).add(spawnEntry((byte) 2, (short) 1376, 4, 14, 4000.0f, 1.0f, this.spawnTarget)).build();
        spawnLayer.attachTo(GameLoadTask.current);
        GameLoadTask.register(spawnLayer);
        return this;
    }
}
