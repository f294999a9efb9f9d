/*
 * Builds a spawn effect from five sprite layers stacked in the same order on both sides. The
 * effect name loaded as its trigger depends on isHostile. The result is attached to the shared
 * stage, registered as a scene, and the wrapper is returned. The effect is never locked out.
 */
package app.game;

/**
 * "Spawn cake" effect; the trigger differs for hostile and friendly units.
 */
public final class SpawnCakeEffect extends Effect {

    public SpawnCakeEffect(Context4 unit) { super(unit); }

    @Override public final Effect build() {
        // Both branches build identical layer chains and differ only in the loaded trigger effect
        // name.
        if (isHostile() ) {
            effect = ((LayerBuilder.create().begin()
                            .then(spriteLayer((byte) 2, (short) 1665, 1, 14, 0.0f, 1.0f, sheet))
                            .then(spriteLayer((byte) 2, (short) 1821, 1, 14, 300.0f, 1.0f, sheet))
                            .then(spriteLayer((byte) 2, (short) 1821, 1, 14, 550.0f, 0.3f, sheet))
                            .then(spriteLayer((byte) 2, (short) 1821, 1, 14, 800.0f, 0.1f, sheet)))
                    .then(spriteLayer((byte) 2, (short) 1817, 2, 14, 2000.0f, 0.3f, sheet))
                    .withTrigger(loadEffect("spawn_cake_enemy"))).build();
        } else {
            effect = LayerBuilder.create().begin()
                    .then(spriteLayer((byte) 2, (short) 1665, 1, 14, 0.0f, 1.0f, sheet))
                    .then(spriteLayer((byte) 2, (short) 1821, 1, 14, 300.0f, 1.0f, sheet))
                    .then(spriteLayer((byte) 2, (short) 1821, 1, 14, 550.0f, 0.3f, sheet))
                    .then(spriteLayer((byte) 2, (short) 1821, 1, 14, 800.0f, 0.1f, sheet))
                    .then(spriteLayer((byte) 2, (short) 1817, 2, 14, 2000.0f, 0.3f, sheet))
                    .withTrigger(loadEffect("spawn_cake_friendly"))
                    .build();
        }
        effect.attach(GameLoadTask.stage );
        GameLoadTask.addScene( effect);
        return this;
    }


    /**
     * Returns false whether or not the unit is attacking, so this effect never blocks.
     */
    @Override public final boolean isLockedOut(boolean attacking) {
        return false;
    }

}
