/*
 * Builds an effect that half-fades in, plays three sound cues, shows frames 0 to 4 of asset 692
 * with a sway while toggle 16 is on, then fades back out. It is attached to and registered with
 * the host.
 */
package app.game;

public final class LevelThreeScene extends Effect {

    public LevelThreeScene(Context4 unit) {
        super(unit);
    }

    @Override
    public final Effect build() {
        // NodeOps.combine joins the chain ending at frame 1 with frame 2, after which toggle 16 is
        // reset and the fade is reversed.
        region = NodeOps.combine(LayerBuilder.create().open().then(fade(2, 0, 0.0F, 0.5F, 0.075F)).then(pulse(1, 0.4F)).with(asset(692)).then(frame(692, 3, 11, 8, 0.5F)).then(frame(692, 4, 11, 8, 0.5F)).then(cue((byte)2, (short)1759, 3, 16, 166.66667F, 0.3125F, mixer)).then(cue((byte)2, (short)1522, 1, 16, 1000.0F, 0.390625F, mixer)).then(cue((byte)2, (short)1491, 2, 16, 666.6667F, 0.9921875F, mixer)).then(toggle(16, 1)).then(sway(16, 2, 1, 0.0F, 0.032F, 0.100097656F, -0.100097656F)).then(frame(692, 0, 11, 8, 0.5F)).then(frame(692, 1, 11, 8, 0.5F)), frame(692, 2, 11, 8, 0.5F)).then(toggle(16, 0)).then(fade(2, 0, 0.5F, 0.0F, 0.075F)).then(settle(0.4F)).close().open().close();
        region.attachTo(host.root);
        host.register(region);
        return this;
    }
}
