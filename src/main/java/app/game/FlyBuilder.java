/*
 * Builds a flying effect on layer 16 for the owner. After a fade-in it waits on resource 548 and
 * places sprites 1480 and 1376 in slots 1 and 2, moving both slots from 1280 to 480. It also
 * animates frames 0 and 1 of that resource and tints layer 16 from 0 up to 0.625 with color 0.
 * Layer 16 is toggled on; a fork delayed by 1.6 tints it back down and toggles it off, and the
 * effect fades out.
 */
package app.game;

public final class FlyBuilder extends Effect {
    public FlyBuilder(Context4 owner) {
        super(owner);
    }

    @Override
    public final Effect build() {
        // Delays evaluate to 0 and about 1833.3 for slot 1, and 500 and about 1833.3 for slot 2.
        // The second argument of the 1376 sprites is 0, because it is 0f times a ratio.
        LayerBuilder base = NodeOps.combine(LayerBuilder
                .create()
                .begin()
                .add(fadeIn(1, 0.4f))

                .addAndWait(resourceStep(548))
                    .add(spriteStep((byte) 2, (short) 1480, 1, 16, 0f, 0.859375f, owner))
                    .add(spriteStep((byte) 2, (short) 1376, 1, 16, 11000f / 6f, 0f * (0.125f / 3.5f), owner))
                        .add(moveStep(1, 1, 1280.0f, 480f))
                    .add(spriteStep((byte) 2, (short) 1480, 2, 16, 3000f / 6f, 0.859375f, owner))
                    .add(spriteStep((byte) 2, (short) 1376, 2, 16, 11000f / 6f, 0f * (0.125f / 3.5f), owner))
                        .add(moveStep(2, 1, 1280.0f, 480f))
                    .add(frameStep(548, 0, 11, 8, 0.5f * 0.5f))
                    .add(frameStep(548, 1, 11, 8, 0.5f * 0.5f))
                    .add(tintStep(16, 0.5f, 0f, 2.5f * 0.25f, Config.toGdxColor(0)))
                .add(layerToggle(16, 1))
                    .fork().delay(1.6f).begin(),
                    tintStep(16, 0.5f, 2.5f * 0.25f, 0f, Config.toGdxColor(0)))
                    .add(layerToggle(16, 0))

                .add(fadeOut(0.4f))
                .end().begin().end();

        layers = base;
        // The tree is bound and registered only after being stored in layers, and build returns
        // this.
        base.bindTo(GameLoadTask.scheduler);
        GameLoadTask.register(layers);
        return this;
    }
}
