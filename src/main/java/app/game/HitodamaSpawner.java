/*
 * Builds the hitodama spawn effect. It is one layer holding one sprite effect, gated by the
 * "spawn_hitodama" spawn condition. The effect is registered on the default layer and is never
 * locked out.
 */
package app.game;

public final class HitodamaSpawner extends Effect {

    @Override
    public final Effect build() {
        this.effect = LayerBuilder.create()
            .beginLayer()
            .addEffect(spriteEffect((byte) 2, (short) 2000, 1, 14, 700.0F, 0.859375F, resource))
            .setMarker(getSpawnCondition("spawn_hitodama"))
            .build();
        this.effect.setLayer(GameLoadTask.defaultLayer);
        GameLoadTask.register(this.effect);
        return this;
    }

    public HitodamaSpawner(Context4 t) {
        super(t);
    }

    @Override
    public final boolean isLockedOut(boolean advanced) {
        return false;
    }
}
