package app.game;

public final class HitodamaSpawner extends Scene3 {

    /**
     * Builds one layer with a single sprite effect and the spawn_hitodama marker, then registers
     * it on the default layer.
     */
    @Override
    public final Scene3 createState() {
        this.effect = LayerBuilder.start()
            .beginLayer()
            .addEffect(spriteEffect((byte) 2, (short) 2000, 1, 14, 700.0F, 0.859375F, resource))
            .setMarker(getSpawnCondition("spawn_hitodama"))
            .build();
        this.effect.setLayer(GameLoadTask.defaultLayer);
        GameLoadTask.register(this.effect);
        return this;
    }

    public HitodamaSpawner(BattleUnit t) {
        super(t);
    }

    /**
     * Always false, whatever advanced is.
     */
    @Override
    public final boolean canSpawnNow(boolean advanced) {
        return false;
    }
}
