/*
 * Builds the explosion's visual effect as one layered effect tree and registers it with the game
 * loader. NodeOps.combine merges a builder chain with one more effect, and the result keeps
 * accepting effects. The nesting runs from the inside out. A swirl layer comes first, then a layer
 * of sprite effects. Orbit and spin effects are tied to marker 557, followed by two colored rings
 * and a flash.
 */
package app.game;

public final class ExplosionSpawner extends Effect {

    @Override
    public final Effect build() {
        // The innermost combine is evaluated first, so effects listed in the outer calls are
        // appended after those inside.
        this.effect = NodeOps.combine(
            NodeOps.combine(
                NodeOps.combine(
                    LayerBuilder.create()
                        .beginLayer()
                        .addEffect(swirl(1, 0.4F))
                        .build()
                        .beginLayer()
                        .addEffect(spriteEffect((byte) 2, (short) 1474, 1, 16, 0.0F, 0.859375F, resource))
                        .addEffect(spriteEffect((byte) 2, (short) 1504, 2, 16, 0.0F, 0.859375F, resource))
                        .addEffect(spriteEffect((byte) 2, (short) 1509, 1, 16, 833.3333F, 0.9375F, resource))
                        .setMarker(marker(557))
                        .addEffect(orbit(557, 2, 11, 8, 0.5F)),
                    orbit(557, 0, 11, 8, 0.5F)
                )
                    .addEffect(swirl(0, 0.4F))
                    .addEffect(spriteEffect((byte) 2, (short) 1510, 2, 14, 0.0F, 0.859375F, resource)),
                spin(557, 1, 11, 9, 0.5F, 360.0F)
            )
                .addEffect(orbit(557, 3, 9, 8, 0.5F))
                .addEffect(ring(14, 0.25F, 0.0F, 0.375F, Config.toGdxColor(15488))),
            spriteEffect((byte) 2, (short) 1452, 2, 14, 0.0F, 0.9375F, resource)
        )
            .addEffect(ring(14, 0.25F, 0.375F, 0.0F, Config.toGdxColor(15680)))
            .addEffect(flash(0.4F))
            .build()
            .beginLayer()
            .build();

        // The layer is set before registration, so the registered effect already carries it.
        this.effect.setLayer(GameLoadTask.defaultLayer);
        GameLoadTask.register(this.effect);
        // Returns itself so callers can chain on the built spawner.
        return this;
    }

    public ExplosionSpawner(Context4 t) {
        super(t);
    }
}
