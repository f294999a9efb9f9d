/*
 * Assembles a fixed layered effect for a cave scene through LayerBuilder: a first group masked by
 * a shade step with an emitter and an ambient layer, a second group of sprite layers, lights,
 * fades and bloom steps around a texture mask, and an empty third group. build attaches the host's
 * renderer to the finished root, installs it on the host and returns itself.
 */
package app.game;

public final class CaveWorldPreset extends Effect {
    public CaveWorldPreset(Context4 writer) {
        super(writer);
    }

    @Override
    public final Effect build() {
        // The chain up to the fourth bloom is passed to NodeOps.combine with a fifth bloom of
        // 1.25, and building continues on the combined result; the emitter and fade steps each
        // appear twice with their second and third arguments swapped.
        root = NodeOps.combine(LayerBuilder.create().beginGroup()
                .mask(shade(18, true))
                .add(emitter(4, 32767, 0.0f, 0.75f, 0.075f))
                .add(ambient(1, 0.4f))
                .endGroup()
                .beginGroup()
                .add(spriteLayer((byte) 2, (short) 1445, 1, 14, 0.0f, 0.859375f, resource))
                .add(lightSource(1, 0, 0.0f, 1280.0f))
                .add(lightSource(1, 1, 640.0f, 640.0f))
                .add(spriteLayer((byte) 2, (short) 1509, 2, 14, 1000.0f, 0.9375f, resource))
                .add(spriteLayer((byte) 2, (short) 1509, 1, 14, 1166.6666667f, 0.46875f, resource))
                .add(fade(18, 0.75f, 0.0f, 0.75f, Config.toGdxColor(32767)))
                .mask(maskTexture(608))
                .add(bloom(608, 0, 11, 8, 0.75f))
                .add(bloom(608, 0, 11, 8, 0.25f))
                .add(bloom(608, 0, 11, 8, 0.5f))
                .add(bloom(608, 0, 11, 8, 1.0f)), bloom(608, 0, 11, 8, 1.25f))
                .add(emitter(4, 32767, 0.75f, 0.0f, 0.075f))
                .add(fade(18, 0.75f, 0.75f, 0.0f, Config.toGdxColor(32767)))
                .mask(shade(18, false))
                .add(vignette(0.4f))
                .endGroup()
                .beginGroup()
                .endGroup();
        root.setRenderer(host.renderer);
        host.setRoot(root);
        return this;
    }
}
