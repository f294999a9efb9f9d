/*
 * Effect whose build composes one fixed layer timeline through LayerBuilder calls nested inside
 * mix and blend helpers. It then sets the default blend and registers the finished layer with
 * GameLoadTask.
 */
package app.game;

// Builds the effect's layer timeline: particle bursts, resizes, a shake and tile layers.

public final class ParticleEffectState extends Effect
{
    public ParticleEffectState(Context4 unit)
    {
        super(unit);
    }

    /**
     * Assigns the inherited layer field and returns this; every call builds and registers a new
     * layer.
     */
    @Override
    public Effect build()
    {
        // Each particle sprite fires three bursts at 0, 666.67 and 1333.33, evenly spaced. The
        // inner chain is mixed with tile 1 at 0.6, gains a flash, shake and tile 8, is mixed with
        // tile 2 at 1.2, gains tile 6 and is blended with tile 0 before the blur, flash and
        // closing fade.
        layer = MathUtils.blendAll(ColorBlend.blend(AudioMixUtil.mixWithGain(LayerBuilder.create().begin().append(fade(0x12, true)).append(image(683)).add(wave(1, 0.25f))
                .add(particle((byte) 2, (short) 1489, 1, 0x10, 0.0f, 254.0f / 256, sheet))
                .add(particle((byte) 2, (short) 1489, 1, 0x10, 666.6667f, 254.0f / 256, sheet))
                .add(particle((byte) 2, (short) 1489, 1, 0x10, 1333.3334f, 254.0f / 256, sheet))
                .add(particle((byte) 2, (short) 1445, 2, 0x10, 0.0f, 254.0f / 256, sheet))
                .add(particle((byte) 2, (short) 1445, 2, 0x10, 666.6667f, 254.0f / 256, sheet))
                .add(particle((byte) 2, (short) 1445, 2, 0x10, 1333.3334f, 254.0f / 256, sheet))
                .add(particle((byte) 2, (short) 1376, 2, 0x10, 2333.3333f, 0.0f, sheet)).add(resize(2, 0, 1280.0f, 960.0f))
                .add(resize(2, 1, 1120.0f, 1120.0f))
                .add(tile(683, 7, 0xb, 8, 0.0f)), tile(683, 1, 0xb, 8, 0.0f), 0.6f)
                .add(flash(0x10, 1)).add(shake(0x10, 2, 10, 0.016f, 0.032f, 0.30004883f, -0.100097656f))
                .add(tile(683, 8, 0xb, 8, 0.0f)), tile(683, 2, 0xb, 8, 0.0f), 1.2f).add(tile(683, 6, 0xb, 8, 0.0f)),
                tile(683, 0, 0xb, 8, 0.0f)).add(blur(0.4f)).add(flash(0x10, 0)).append(fade(0x12, false)).end().begin().end();
        layer.setBlend(GameLoadTask.defaultBlend);
        // Registration comes last, after the blend is set on the finished layer.
        GameLoadTask.register(layer);
        return this;
    }
}
