/*
 * Builds the ghost spawn effect. It is one layer holding two sprite effects, gated by the spawn
 * condition named "spawn_ghost". The effect gets the default layer and is registered with the
 * loader.
 */
package app.game;

public final class GhostSpawner extends Effect {

    @Override
    public final Effect build() {
        this.effect = LayerBuilder.create()
            .beginLayer()
            .addEffect(spriteEffect((byte) 2, (short) 1520, 1, 14, 0.0F, 1.0F, resource))
            .addEffect(spriteEffect((byte) 2, (short) 1521, 1, 14, 750.0F, 1.0F, resource))
            .setMarker(getSpawnCondition("spawn_ghost"))
            .build();
        this.effect.setLayer(GameLoadTask.defaultLayer);
        GameLoadTask.register(this.effect);
        return this;
    }

    @Override
    public final boolean isLockedOut(boolean advanced) {
        // Never locked out, whatever the advanced flag says.
        return false;
    }

    public GhostSpawner(Context4 t) {
        super(t);
    }
}
